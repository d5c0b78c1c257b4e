/*
 * Retrieve button handler of the recovery dialog: it reads the typed address into login.forgetMail
 * and hides the keyboard. If Login.isValidEmail accepts the address, it sets only
 * isPasswordRequest, disables the button and calls login.sendRequest; otherwise it shows a format
 * error in the dialog.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RetrieveClick implements View.OnClickListener {
    final ForgetDialogClick forgetClick;
    private final InputMethodManager inputManager;

    RetrieveClick(ForgetDialogClick forgetDialogClick, InputMethodManager inputService) {
        forgetClick = forgetDialogClick;
        inputManager = inputService;
    }

    public void onClick(View v) {
        forgetClick.login.forgetMail = forgetClick.login.forgetMailInput.getText().toString();
        inputManager.hideSoftInputFromWindow(forgetClick.login.forgetMailInput.getWindowToken(), 0);
        if (Login.isValidEmail(forgetClick.login.forgetMail)) {
            forgetClick.login.isLoginRequest = false;
            forgetClick.login.isPasswordRequest = true;
            forgetClick.login.isMailRequest = false;
            // The button stays disabled until a result handler enables it again, which blocks
            // duplicate requests.
            forgetClick.login.retrieveButton.setEnabled(false);
            forgetClick.login.sendRequest();
        }
        else {
            forgetClick.login.forgetResultText.setText("* فرمت ایمیل اشتباه است");
        }
    }
}
