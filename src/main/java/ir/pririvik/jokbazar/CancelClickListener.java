package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final Search owner;

    CancelClickListener(Search search) {
        this.owner = search;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.owner.performSearch();
    }
}
