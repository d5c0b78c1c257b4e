/*
 * Logs in in the background: sendLogin posts the user and pass held in Login fields as a UTF-8
 * form and stores the reply text in login.responseBody, then showLoginResult reads that field on
 * the UI thread. The InputStream result is always null, so the reply travels only through the
 * shared field. A reply containing the not-found marker shows an error, any other non-empty reply
 * parses the user JSON and opens MainActivity, and in every case the progress bar hides and the
 * buttons are enabled again.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class LoginTask extends AsyncTask {
    final Login login;

    LoginTask(Login login) {
        this.login = login;
    }

    /**
     * The params are ignored; the credentials come from login.loginUser and login.loginPass, which
     * must be set before execute.
     */
    protected InputStream sendLogin(String... params) {
        ArrayList<NameValuePair> posts = new ArrayList();
        posts.add(new BasicNameValuePair("user", login.loginUser));
        posts.add(new BasicNameValuePair("pass", login.loginPass));
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpPost httppost = new HttpPost("http://www.funhub.example/app/login_user.php");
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
        } finally {
            // Runs on success and on failure so the client's connections are released.
            httpclient.getConnectionManager().shutdown();
        }
        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void showLoginResult(InputStream result) {
        if (login.responseBody.contains("error not found user")) {
            login.resultText.setText("ایمیل یا نام کاربری و یا رمز ورود اشتباه است");
        }
        else if (login.responseBody.length() > 0) { // empty: the request failed (the catch toasted)
            login.resultText.setText("وارد شدید");
            // The user JSON is parsed before MainActivity starts, and Login finishes so that back
            // does not return to the login form.
            login.parseUserJson();
            login.context.startActivity(new Intent(login.context, MainActivity.class));
            login.finish();
        }
        // Reached on every outcome, so the form is usable again after a wrong password or a failed
        // request.
        login.progressBar.setVisibility(View.GONE);
        login.loginButton.setEnabled(true);
        login.forgetPasswordText.setEnabled(true);
    }

    protected Object doInBackground(Object[] params) {
        return sendLogin((String[]) params);
    }

    protected void onPostExecute(Object result) {
        showLoginResult((InputStream) result);
    }
}
