/*
 * Dialog button listener that closes the dialog it was clicked in, whatever button index was
 * pressed.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final Search owner;

    DismissClickListener(Search search) {

        this.owner  = search ;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
