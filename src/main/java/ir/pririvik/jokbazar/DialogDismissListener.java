/*
 * Click handler that calls purchaseVip on the UserPanel and then dismisses the dialog it was
 * given, so the dialog closes after that call returns.
 */
package ir.pririvik.jokbazar;

import android.app.Dialog;
import android.view.View;

    class DialogDismissListener implements View.OnClickListener {
        final UserPanel userPanel;
        private final Dialog dialog;

        DialogDismissListener(UserPanel userPanel, Dialog dialog) {
            this.userPanel = userPanel;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            userPanel.purchaseVip();
            dialog.dismiss();
        }
    }
