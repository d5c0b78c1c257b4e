package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

    class ViewImageAgClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        ViewImageAgClickListener(UserPanel userPanel) {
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
