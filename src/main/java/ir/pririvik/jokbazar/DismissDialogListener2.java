/*
 * Dialog button handler whose only action is closing the dialog it was clicked in.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final UserPanel panel;

    DismissDialogListener2(UserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
