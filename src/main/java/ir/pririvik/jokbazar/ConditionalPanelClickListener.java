package ir.pririvik.jokbazar;

import android.view.View;

    class ConditionalPanelClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        ConditionalPanelClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            if (Splash.connected) {
                userPanel.pickLogo();
            }
        }
    }
