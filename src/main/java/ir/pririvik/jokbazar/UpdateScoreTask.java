/*
 * Sends one vote to the server for the Search screen. It reads the vote fields of the Search
 * instance (post id, new score, author id, vote value), adds the voting user's id and the whole
 * Splash.userPostLike string, and POSTs them as a form. Nothing is done with the reply, since
 * onScoreSent is empty. A failed request only logs the error and shows a toast on the UI thread.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;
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

class UpdateScoreTask extends AsyncTask {
    final Search search;

    UpdateScoreTask(Search search) {
        this.search = search;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return sendScore((String[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        onScoreSent((InputStream) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected InputStream sendScore(String... urls) {
        // Stays null on failure; on success it holds the reply stream, and its connection is shut
        // down before the stream is returned.
        InputStream is = null;
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("post_id", "" + search.votePostId));
        // In the vote listeners, voteScore is the score after the change and voteValue is the
        // change itself, +1 or -1.
        nameValuePairs.add(new BasicNameValuePair("post_score", "" + search.voteScore));
        nameValuePairs.add(new BasicNameValuePair("user_id", "" + search.voteAuthorId));
        nameValuePairs.add(new BasicNameValuePair("score_value", "" + search.voteValue));
        nameValuePairs.add(new BasicNameValuePair("user_id_pl", "" + Splash.userId));
        // The full list of voted post tokens, e.g. "p12/p40/", is sent with every vote.
        nameValuePairs.add(new BasicNameValuePair("user_postlike",
                Splash.userPostLike));
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(
                    "http://jok-bazar.ir/app/update_jok.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            httpclient.getConnectionManager().shutdown(); // nothing reads the reply: release the connection
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            // a toast must be shown from the UI thread
            search.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(search.getApplicationContext(), "Invalid IP Address",
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        return is;
    }

    /**
     * No follow-up runs when the request ends, whether it succeeded or failed.
     */
    protected void onScoreSent(InputStream response) {
    }
}
