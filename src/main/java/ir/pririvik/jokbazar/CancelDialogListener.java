package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
    final UserPanel panel;

    CancelDialogListener(UserPanel panel){
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        panel.loadUserData();
    }
}
