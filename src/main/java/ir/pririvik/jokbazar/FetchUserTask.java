/*
 * Posts the profile user id to get_user_byid.php on a background thread and keeps the reply text
 * in the shared userPanel.userJson for the panel to parse. onPreExecute shows the progress bar,
 * fetchUser runs the request, and onFetchUserResult then calls parseUserJson and hides the
 * progress layout on the UI thread. fetchUser always returns null, so the result reaches the panel
 * only through userJson.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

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

    class FetchUserTask extends AsyncTask {
        final UserPanel userPanel;

        FetchUserTask(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        protected InputStream fetchUser(String... urls) {
            ArrayList<NameValuePair> dataToSend = new ArrayList<>();
            // MainActivity.profileUserId is read on the background thread when the task runs, so
            // it must be set before execute; concatenating with an empty string turns it into
            // text.
            dataToSend.add(new BasicNameValuePair("id", "" + MainActivity.profileUserId));
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost("http://backend.example/app/get_user_byid.php");
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(dataToSend, HTTP.UTF_8);
                post.setEntity(entity);
                HttpResponse resp = client.execute(post);
                InputStream responseStream = resp.getEntity().getContent();
                // If any step above throws, this assignment is skipped and userJson is left as it
                // was.
                userPanel.userJson = userPanel.readStream(responseStream).toString();
                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 1", e.toString());
                // Toasts can only be shown from the UI thread
                userPanel.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(userPanel.getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }

        protected void onFetchUserResult(InputStream result) {
            // Runs on the UI thread after doInBackground, so parseUserJson sees the userJson
            // written by fetchUser; the result argument is not used.
            userPanel.parseUserJson();
            userPanel.progressLayout.setVisibility(View.GONE);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return fetchUser((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onFetchUserResult((InputStream) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            userPanel.progressBar.setVisibility(View.VISIBLE);
        }
    }
