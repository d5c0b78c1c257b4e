package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

    class ViewImageAiClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        ViewImageAiClickListener(UserPanel userPanel) {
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
