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
        forgetClick.login.nameValue = forgetClick.login.nameInput.getText().toString();
        inputManager.hideSoftInputFromWindow(forgetClick.login.nameInput.getWindowToken(), 0);
        if (Login.isValidEmail(forgetClick.login.nameValue)) {
            forgetClick.login.isRegisterMode = false;
            forgetClick.login.isResetMode = true;
            forgetClick.login.isLoginMode = false;
            forgetClick.login.registerButton.setEnabled(false);
            forgetClick.login.attemptLogin();
        }
        else {
            forgetClick.login.infoText.setText("* فرمت ایمیل اشتباه است");
        }
    }
}
