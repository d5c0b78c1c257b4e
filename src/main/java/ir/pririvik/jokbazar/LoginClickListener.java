/*
 * Login button handler: it copies the email and password fields into the Login activity and hides
 * the keyboard for both. A login request is sent only when both fields are non-empty; otherwise a
 * message says all fields are required.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoginClickListener implements View.OnClickListener
{

	final Login login;

	private final InputMethodManager inputManager;

	LoginClickListener(Login login, InputMethodManager inputManager)
	{
		super();
		this.login = login;
		this.inputManager = inputManager;
	}

	@Override
	public void onClick(View view)
	{
		login.loginUser = login.emailInput.getText().toString();
		login.loginPass = login.passwordInput.getText().toString();
		inputManager.hideSoftInputFromWindow(login.passwordInput
				.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(login.emailInput.getWindowToken(),
				0);
		if (!login.loginUser.equals("") && !login.loginPass.equals(""))
		{
			// The three flags mark this as a login request rather than a password or mail request.
			// The button and forgot-password link are disabled before sending, so no second
			// request starts meanwhile.
			login.isLoginRequest = true;
			login.isPasswordRequest = false;
			login.isMailRequest = false;
			login.loginButton.setEnabled(false);
			login.forgetPasswordText.setEnabled(false);
			login.sendRequest();
		}
		else
		{
			login.resultText.setText("* ورود تمامی فیلد ها الزامی است");
		}
	}

}
