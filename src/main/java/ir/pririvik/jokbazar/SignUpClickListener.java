/*
 * Validates the profile form and, if it passes, saves it through the panel. Values are copied into
 * panel fields, each failed check shows its own toast, and a valid form sets loadMode 3, calls
 * loadUserData(), disables save and shows progress.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.Toast;

class SignUpClickListener implements View.OnClickListener {
	final UserPanel panel;

    SignUpClickListener(UserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        Boolean valid = true;
        panel.editBioValue = panel.bioEdit.getText().toString();
        panel.editMailValue = panel.mailEdit.getText().toString();
        panel.editNameValue = panel.userNameEdit.getText().toString();
        panel.editPassValue = panel.passEdit.getText().toString();
        // Limits are a password of at least 8 characters, an email accepted by Login.isValidEmail,
        // and a name of at least 3 characters. Every check runs even after one fails, so a
        // 5-character password plus a 2-character name queues two toasts.
        if (panel.editPassValue.length() < 8) {
            valid = false;
            Toast.makeText(panel.context, "رمز ورود کوتاه است , حداقل 8 کاراکتر !", Toast.LENGTH_SHORT).show();
        }
        if (!(Login.isValidEmail(panel.editMailValue))) {
            valid = false;
            Toast.makeText(panel.context, "فرمت ایمیل اشتباه است !", Toast.LENGTH_SHORT).show();
        }
        if (panel.editNameValue.length() < 3) {
            valid = false;
            Toast.makeText(panel.context, "نام کاربری کوتاه است , حداقل 3 کاراکتر !", Toast.LENGTH_SHORT).show();
        }
        if (valid) {
        	// A valid save moves an "unregistered" user to state "star0"; other states are left
        	// unchanged.
        	if(Splash.userState.equals("unregistered"))
        		Splash.userState = "star0";
            panel.loadMode = 3;
            panel.loadUserData();
            panel.saveButton.setEnabled(false);
            panel.editProgress.setVisibility(View.VISIBLE);
        }
    }
}
