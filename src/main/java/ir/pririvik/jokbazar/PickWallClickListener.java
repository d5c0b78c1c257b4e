/*
 * Wall picture of one's own panel: starts picking a new wall, but only while Splash.connected is
 * true; an offline tap does nothing.
 */
package ir.pririvik.jokbazar;

import android.view.View;

    class PickWallClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        PickWallClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            if (Splash.connected) {
                userPanel.pickWall();
            }
        }
    }
