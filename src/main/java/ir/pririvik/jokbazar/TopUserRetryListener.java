/*
 * Dialog button handler for the TopUser screen; it cancels the dialog and calls loadUsers again to
 * repeat the load.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class TopUserRetryListener implements DialogInterface.OnClickListener {

    final TopUser topUser;

    TopUserRetryListener(TopUser topUser) {
        super();
        this.topUser = topUser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        topUser.loadUsers();
    }

}
