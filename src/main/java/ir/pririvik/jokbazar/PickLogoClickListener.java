/*
 * Logo of one's own panel: starts picking a new logo, but only while Splash.connected is true; an
 * offline tap does nothing.
 */
package ir.pririvik.jokbazar;

import android.view.View;

    class PickLogoClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        PickLogoClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            if (Splash.connected) {
                userPanel.pickLogo();
            }
        }
    }
