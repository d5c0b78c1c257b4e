/*
 * Dialog button handler that finishes the Login activity, whatever button index it receives.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class ExitLoginClick implements DialogInterface.OnClickListener {
    final Login login;

    ExitLoginClick(Login login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {
        login.finish();
    }
}
