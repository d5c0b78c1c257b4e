/*
 * Retry button for a dialog: cancels the dialog, then asks the given UserPanel to load the user
 * data again.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class UserPanelRetryListener implements DialogInterface.OnClickListener{
    final UserPanel panel;

    UserPanelRetryListener(UserPanel panel){
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        panel.loadUserData();
    }
}
