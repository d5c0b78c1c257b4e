package ir.pririvik.jokbazar;

import android.view.View;

    class RefreshClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        RefreshClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            userPanel.showEditProfileDialog();
        }
    }
