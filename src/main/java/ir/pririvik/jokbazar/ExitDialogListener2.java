package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class ExitDialogListener2 implements DialogInterface.OnClickListener{
    final UserPanel panel;

    ExitDialogListener2(UserPanel panel){
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        panel.finish();
    }
}
