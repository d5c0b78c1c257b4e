/*
 * Retry button for the splash error dialog; it cancels the dialog and runs a new
 * ConnectionCheckTask, which repeats the whole check and its branching.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final Splash splash;

    RetryDialogListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        new ConnectionCheckTask(splash).execute(new String[0]);
    }
}
