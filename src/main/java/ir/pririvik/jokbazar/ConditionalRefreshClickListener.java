package ir.pririvik.jokbazar;

import android.view.View;

    class ConditionalRefreshClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        ConditionalRefreshClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            if (Splash.connected) {
                userPanel.pickWall();
            }
        }
    }
