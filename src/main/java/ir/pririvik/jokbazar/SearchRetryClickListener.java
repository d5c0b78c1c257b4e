/*
 * Retry button of a Search dialog: cancels the dialog and runs the request that Search kept
 * pending.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class SearchRetryClickListener implements DialogInterface.OnClickListener {
    final Search owner;

    SearchRetryClickListener(Search search) {
        this.owner = search;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.owner.runPendingRequest();
    }
}
