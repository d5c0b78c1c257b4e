/*
 * Retry button of a Login dialog: cancels the dialog and sends the login request again.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class RetryLoginClick implements DialogInterface.OnClickListener {
    final Login login;

    RetryLoginClick(Login login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        login.sendRequest();
    }
}
