/*
 * Password recovery on the Login activity, in two stages. requestPassword posts login.forgetMail
 * to the forget endpoint in the background and leaves the reply text in login.responseBody, or an
 * empty string after a failure, which it reports with a toast. showResult then runs on the UI
 * thread: an empty or error reply restores the progress bar and retrieve button. Any other reply
 * is taken as the password, wrapped in an HTML mail between two raw-resource fragments and handed
 * to Login.sendRequest with only isMailRequest set.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class RequestPasswordTask extends AsyncTask {
    final Login login;

    RequestPasswordTask(Login login) {
        this.login = login;
    }

    /**
     * The params are ignored; the address comes from login.forgetMail, which RetrieveClick sets
     * before the request starts.
     */
    protected InputStream requestPassword(String... params) {
        ArrayList<NameValuePair> posts = new ArrayList();
        posts.add(new BasicNameValuePair("mail", login.forgetMail));
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://www.funhub.example/app/forget.php");
            httppost.setEntity(new UrlEncodedFormEntity(posts, "UTF-8"));
            login.responseBody = login.readStream(httpclient.execute(httppost).getEntity().getContent());
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            login.responseBody = ""; // no reply: not the one of an earlier request
            // a toast must be shown from the UI thread
            login.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(login.getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();
                }
            });
        }
        return null;
    }

    protected void showResult(InputStream result) {
        if (login.responseBody.length() == 0) { // the request failed (the catch toasted)
            login.progressBar.setVisibility(View.GONE);
            login.retrieveButton.setEnabled(true);
            return;
        }
        // This is a substring test, so any reply that contains "error" is treated as an unknown
        // address.
        if (login.responseBody.contains("error")) {
            login.forgetResultText.setText("کاربری با این ایمیل وجود ندارد !");
            login.progressBar.setVisibility(View.GONE);
            login.retrieveButton.setEnabled(true);
            return;
        }
        login.forgetResultText.setText("لطفا چند لحظه صبر کنید !");
        // The sender account settings come from string resources, and mailTo is the address the
        // user typed.
        login.mailUser = login.getResources().getString(R.string.e);
        login.mailPass = login.getResources().getString(R.string.p);
        login.mailTo = login.forgetMail;
        login.mailRecipients = Arrays.asList(login.mailTo.split("\\s*,\\s*"));
        Log.i("SendMailActivity", "To List: " + login.mailRecipients);
        login.mailSubject = "رمز عبور شما";
        InputStream headerStream = login.getResources().openRawResource(R.raw.f1);
        String header = "";
        String footer = "";
        // A failed read leaves that fragment empty, and the mail is still built and sent.
        try {
            header = login.readStream(headerStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStream footerStream = login.getResources().openRawResource(R.raw.f2);
        try {
            footer = login.readStream(footerStream);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The reply text is inserted as it is between the heading and the footer, inside a
        // right-to-left div.
        login.mailBody = "<div dir=\"rtl\">" + header + "<div align=\"right\">" + "&nbsp;<span style=\"color: rgb(239, 0, 27);\"> رمز عبور شما :</span></div>" + login.responseBody + footer + "</div> ";
        // These flags choose which request sendRequest starts; exactly one of them is true here.
        login.isMailRequest = true;
        login.isLoginRequest = false;
        login.isPasswordRequest = false;
        login.sendRequest();
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Object doInBackground(Object[] params) {
        return requestPassword((String[]) params);
    }

    protected void onPostExecute(Object result) {
        showResult((InputStream) result);
    }
}
