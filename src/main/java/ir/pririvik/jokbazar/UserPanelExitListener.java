/*
 * No button of UserPanel's offline dialog: closes the whole panel instead of retrying the load.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class UserPanelExitListener implements DialogInterface.OnClickListener{
    final UserPanel panel;

    UserPanelExitListener(UserPanel panel){
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        panel.finish();
    }
}
