/*
 * Closes the dialog that owns the pressed button, for any button index passed to onClick.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closing goes through the dialog handed in, so one instance can serve several dialogs.
        dialog.dismiss();
    }
}
