/*
 * Creates a temporary account on first run. A background POST sends a generated user name and the
 * device serial, and the reply text comes back through splash.jsonResponse, since the task result
 * is always null. On the UI thread the reply is searched for the words success and error. Success
 * shows a toast, stores the name as both Splash.userName and Splash.userPass, sets Splash.enabled
 * and starts StartLoginTask. The progress bar that ConnectionCheckTask showed is hidden at the
 * end, whatever the reply.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class RegisterTask extends AsyncTask {
    final Splash splash;

    RegisterTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return register((String[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        onRegistered((InputStream) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected InputStream register(String... urls) {
        InputStream is = null;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // Math.random() lies in [0,1), so the ceiling runs from 0 to 80001 and the number from
        // 8009 to 88010; for 0.5, 40000.5 rounds up to 40001, giving 48010.
        splash.tempUserNumber = (int) Math.ceil(Math.random() * 80001) + 8009;
        // The name is the number followed by the first three characters of Build.SERIAL, e.g.
        // 48010 and then those three characters.
        nameValuePairs.add(new BasicNameValuePair("user_name", "" + (splash.tempUserNumber)
                + Build.SERIAL.substring(0, 3)));
        nameValuePairs.add(new BasicNameValuePair("user_serial",
                Build.SERIAL));
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(
                    "http://jok-bazar.ir/app/add_user.php");
            // The fields are sent as a URL-encoded form in UTF-8.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            splash.jsonResponse = splash.readStream(is);
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            splash.jsonResponse = ""; // no reply: not the one of an earlier request
            // a toast must be shown from the UI thread
            splash.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(splash.getApplicationContext(), "Invalid IP Address",
                        Toast.LENGTH_LONG).show();
                }
            });
        }

        return null;
    }

    protected void onRegistered(InputStream response) {
        if (splash.jsonResponse.length() == 0) {
            // the request failed (the catch toasted): go on as an offline start does
            new ConnectionCheckTask(splash).onConnectionChecked(false);
        }

        // The two checks are separate substring tests: a reply with both words takes both
        // branches, and a reply with neither changes only the progress bar.
        if (splash.jsonResponse.contains("success")) {
            Toast.makeText(splash.context, "\u062b\u0628\u062a \u0646\u0627\u0645 \u0645\u0648\u0642\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f",
                    Toast.LENGTH_SHORT).show();
            Splash.enabled = true;
            // Rebuilt from splash.tempUserNumber in the same way as in register, so it equals the
            // name that was sent rather than a value read from the reply.
            Splash.userName = splash.tempUserNumber + Build.SERIAL.substring(0, 3);
            Splash.userPass = splash.tempUserNumber + Build.SERIAL.substring(0, 3);
            new StartLoginTask(splash).execute(new String[0]);
        }

        if (splash.jsonResponse.contains("error")) {
            Splash.enabled = false;
        }

        splash.progressBar.setVisibility(View.GONE);
    }
}
