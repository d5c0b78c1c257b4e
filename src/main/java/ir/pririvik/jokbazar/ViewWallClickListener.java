/*
 * Click handler that opens the ViewImage screen on UserPanel's stored wall image, only while
 * Splash reports a connection; otherwise the click does nothing.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

    class ViewWallClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        ViewWallClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            if (Splash.connected) {
                ViewImage.imageUrl = UserPanel.userWall;
                userPanel.startActivity(new Intent(userPanel.context, ViewImage.class));
            }
        }
    }
