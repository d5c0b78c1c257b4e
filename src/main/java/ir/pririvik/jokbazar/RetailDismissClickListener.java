package ir.pririvik.jokbazar;

import android.content.DialogInterface;

/**
 * "No" of the conversation's offline dialog: gives up this send and lets the user send again.
 */
class RetailDismissClickListener implements DialogInterface.OnClickListener {
    final RetailMessage owner;

    RetailDismissClickListener(RetailMessage retailMessage) {
        this.owner = retailMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.sendButton.setEnabled(true);
    }
}
