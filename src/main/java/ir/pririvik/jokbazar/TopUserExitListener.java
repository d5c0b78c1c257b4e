/*
 * Dialog button handler for the TopUser screen; it finishes that activity whichever button was
 * pressed.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class TopUserExitListener implements DialogInterface.OnClickListener {
    final TopUser topUser;

    TopUserExitListener(TopUser topUser) {
        super();
        this.topUser = topUser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        topUser.finish();
    }
}
