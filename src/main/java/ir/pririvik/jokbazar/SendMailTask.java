/*
 * Sends the recovery mail in the background behind a progress dialog that cannot be cancelled.
 * doInBackground builds a MailSender from five arguments in order (two strings, a recipient List,
 * then two more strings), builds and sends the message, and writes a success or failure text into
 * login.mailResult. onPostExecute closes the dialog, shows that text in the recovery dialog and
 * enables the retrieve button again.
 */
package ir.pririvik.jokbazar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.List;

import myutil.MailSender;

@SuppressWarnings("rawtypes")
public class SendMailTask extends AsyncTask {
    private Activity activity;
    private ProgressDialog progressDialog;
    final Login login;

    public SendMailTask(Login login, Activity activity) {
        this.login = login;
        this.activity = activity;
    }

    protected Object doInBackground(Object[] args) {
        try {
            Log.i("SendMailTask", "About to instantiate GMail...");
            // onProgressUpdate below does nothing, so these texts never reach the screen and the
            // dialog keeps its first message.
            publishProgress("بررسی ایمیل ...");
            MailSender androidEmail = new MailSender(args[0].toString(),
                    args[1].toString(), (List) args[2], args[3].toString(),
                    args[4].toString());
            publishProgress("ارسال رمز عبور ...");
            androidEmail.buildMessage();
            publishProgress("ارسال رمز عبور ...");
            androidEmail.send();
            publishProgress("رمز عبور به ایمیل شما ارسال شد !");
            Log.i("SendMailTask", "Mail Sent.");
            login.mailResult = "رمز عبور به ایمیل شما ارسال شد !";
        } catch (Exception e) {
            publishProgress(e.getMessage());
            login.mailResult = "سرور موقتا در دسترس نیست !";
            Log.e("SendMailTask", e.getMessage(), e);
        }
        return null;
    }

    public void onPostExecute(Object result) {
        progressDialog.dismiss();
        login.progressBar.setVisibility(View.GONE);
        login.retrieveButton.setEnabled(true);
        login.forgetResultText.setText(login.mailResult);
    }

    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("بررسی ایمیل ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void onProgressUpdate(Object... values) {
    }
}
