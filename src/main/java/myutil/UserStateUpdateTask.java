/*
 * Sends the user's id, state and gold from Splash as a UTF-8 form POST in the background. It then
 * hands the raw response stream to onStateSent on the UI thread. onStateSent is empty here, and
 * readResponse can turn such a stream into text. The params passed to execute play no part in
 * building the request.
 */
package myutil;

import android.os.AsyncTask;
import android.util.Log;

import ir.pririvik.jokbazar.Splash;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class UserStateUpdateTask extends AsyncTask {

    protected void onStateSent(InputStream is) {
    }

    /**
     * Any exception, from encoding to the network, is logged and leaves the result null, so
     * onStateSent may receive null.
     */
    protected InputStream postUserState(String... params) {
        ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("user_id", "" + Splash.userId));
        postParameters.add(new BasicNameValuePair("user_state", Splash.userState));
        postParameters.add(new BasicNameValuePair("user_gold", "" + Splash.userGold));
        InputStream is = null;
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("http://content-server.example/app/update_user_state.php");
            httppost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
        }
        return is;
    }

    /**
     * Appends a newline after every line, so a reply with lines a and b becomes a, newline, b,
     * newline. The stream is closed after a full read, but not if readLine throws.
     */
    public String readResponse(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
        StringBuffer sb = new StringBuffer();
        String line = null;

        while ((line = reader.readLine()) != null) {
            sb.append(line + "\n");
        }
        in.close();
        return sb.toString();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return postUserState((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onStateSent((InputStream) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
