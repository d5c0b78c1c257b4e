/*
 * Posts the signed-in user's id to dovip.php on a background thread and stores the reply text in
 * userPanel.userJson. Unlike the other panel tasks it has no UI step: onPreExecute only calls
 * super and onVipResult is empty. So the reply is neither checked nor shown, and a failed request
 * is recorded only in the log.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

    public class UpgradeVipTask extends AsyncTask {
        final UserPanel userPanel;

        public UpgradeVipTask(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        protected InputStream requestVip(String... urls) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            // Only the user id is sent; the arguments passed to execute are not used.
            nameValuePairs.add(new BasicNameValuePair("user_id", "" + Splash.userId));
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("http://backend.example/app/dovip.php");
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
                httpPost.setEntity(entity);
                HttpResponse response = httpClient.execute(httpPost);
                InputStream inputStream = response.getEntity().getContent();
                // This overwrites the userJson field shared with the other UserPanel tasks.
                userPanel.userJson = userPanel.readStream(inputStream).toString();
                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 1", e.toString());
            }
            return null;
        }

        /**
         * Runs on the UI thread after the request; its argument is always null because requestVip
         * returns null.
         */
        protected void onVipResult(InputStream result) {
        }

        @Override
        protected Object doInBackground(Object... params) {
            return requestVip((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onVipResult((InputStream) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
