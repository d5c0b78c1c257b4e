package ir.pririvik.jokbazar;

import android.content.DialogInterface;

/**
 * "Yes" of the conversation's offline dialog: tries to send the message again.
 */
class RetailRetryClickListener implements DialogInterface.OnClickListener {
    final RetailMessage owner;

    RetailRetryClickListener(RetailMessage retailMessage) {
        this.owner = retailMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.sendMessage();
    }
}
