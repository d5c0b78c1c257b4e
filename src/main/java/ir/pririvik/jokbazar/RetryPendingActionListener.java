/*
 * Retry button of a MainActivity dialog: cancels the dialog and runs the action that MainActivity
 * kept pending.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class RetryPendingActionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RetryPendingActionListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.runPendingAction();
    }
}
