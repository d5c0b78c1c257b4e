/*
 * Opens the password-recovery dialog on the Login context and applies the typeface to its root
 * layout. It stores the dialog's mail field, retrieve button and result text in Login fields so
 * that RetrieveClick and the request tasks can reach them later. The retrieve button gets a
 * RetrieveClick holding this listener and the shared keyboard manager.
 */
package ir.pririvik.jokbazar;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import myutil.TypefaceApplier;

class ForgetDialogClick implements View.OnClickListener {
    final Login login;
    private final InputMethodManager inputManager;

    ForgetDialogClick(Login login, InputMethodManager inputService) {
        this.login = login;
        inputManager = inputService;
    }

    public void onClick(View v) {
        Dialog newDialog = new Dialog(login.context);
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newDialog.setContentView(R.layout.forget);
        RelativeLayout layout = (RelativeLayout) newDialog.findViewById(R.id.rel_main_forget);
        new TypefaceApplier().applyTypeface(login.context, layout);
        // These fields are overwritten on each click, so the Login fields point at the most
        // recently opened dialog.
        login.forgetMailInput = (EditText) newDialog.findViewById(R.id.forget_edit_mail);
        login.retrieveButton = (Button) newDialog.findViewById(R.id.forget_btn_retrive);
        login.forgetResultText = (TextView) newDialog.findViewById(R.id.forget_txt_result);
        login.retrieveButton.setOnClickListener(new RetrieveClick(ForgetDialogClick.this, inputManager));
        newDialog.show();
    }
}
