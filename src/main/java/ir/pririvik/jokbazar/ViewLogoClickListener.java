/*
 * Click handler that opens the ViewImage screen on UserPanel's stored logo image, only while
 * Splash reports a connection; otherwise the click does nothing.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

    class ViewLogoClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        ViewLogoClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            if (Splash.connected) {
                ViewImage.imageUrl = UserPanel.userImage;
                userPanel.startActivity(new Intent(userPanel.context, ViewImage.class));
            }
        }
    }
