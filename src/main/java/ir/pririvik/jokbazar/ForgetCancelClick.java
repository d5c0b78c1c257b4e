package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class ForgetCancelClick implements DialogInterface.OnClickListener {
    final Login login;

    ForgetCancelClick(Login login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        login.sendRequest();
    }
}
