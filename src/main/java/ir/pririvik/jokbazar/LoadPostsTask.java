/*
 * Background task that refreshes the stored posts for the Search screen. It shows a horizontal
 * progress dialog, posts to the given URL off the UI thread and keeps the raw reply in the owner's
 * reply field. Back on the UI thread it parses the JSON "item" array and writes the posts to the
 * local database. MainActivity.searchMode picks the path: 1 only updates score and comment count,
 * 2 also inserts posts not yet stored, and any other mode does nothing after the fetch. Both paths
 * then reload the owner's list and dismiss the dialog.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
class LoadPostsTask extends AsyncTask {
    /**
     * Search activity that supplies the context, the progress dialog and the reply field that the
     * background and UI steps share.
     */
    final Search owner;

    LoadPostsTask(Search search) {

        this.owner  = search;


    }

    /**
     * Joins the lines with no separators, so a multi-line JSON reply arrives as a single line. On
     * an IOException it shows a toast and returns whatever was read so far.
     */
    private StringBuilder readStream(InputStream inputStream) {

        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    bufferedReader.close();
                    return sb;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            showError(e);
        }
        return sb;

    }

    /**
     * Runs on the background thread and uses only urls[0]. Every path returns null; the reply
     * reaches the UI step through owner.reply instead. Progress moves through 5, 20, 30 and 60 out
     * of 100.
     */
    protected String fetchPosts(String... urls) {

        HttpClient httpClient = new DefaultHttpClient();
        publishProgress(new Integer[]{5, 100});

        HttpPost httpPost = new HttpPost(urls[0]);
        publishProgress(new Integer[]{20, 100});
        this.owner.reply = ""; // no reply yet: a failed request leaves it empty, not null

        try {
            HttpResponse response = httpClient.execute(httpPost);
            publishProgress(new Integer[]{30, 100});
            // On success the whole body replaces the empty reply. After a ClientProtocolException
            // or an IOException the reply stays empty and a toast is shown.
            this.owner.reply = readStream(response.getEntity().getContent()).toString();
            publishProgress(new Integer[]{60, 100});
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            showError(e);
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            showError(e2);
            return null;
        }
    }

    private void showError(final Exception e) {
        // a toast must be shown from the UI thread
        this.owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(owner.getApplicationContext(), "Error..." + e.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mode-1 path. Each item carries the post id in "a", the score in "b" and the comment count in
     * "c", all as strings parsed to int, and only those two columns are updated. Items are walked
     * from last to first. An empty reply makes the JSONObject constructor throw, so nothing is
     * updated, the error is only logged, and the reload and dismissal below still run.
     */
    public void updateStoredPosts() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this.owner.context);
        try {
            publishProgress(new Integer[]{80, 100});
            JSONArray items = new JSONObject(this.owner.reply).optJSONArray("item");
            for (int i = items.length() - 1; i >= 0; i--) {
                JSONObject jSONObject = items.getJSONObject(i);
                int postId = Integer.parseInt(jSONObject.optString("a"));
                ContentValues contentValues = new ContentValues();
                contentValues.put("post_score", Integer.parseInt(jSONObject.optString("b")));
                contentValues.put("post_cmcount", Integer.parseInt(jSONObject.optString("c")));
                databaseHelper.updatePostById(contentValues, postId);
                databaseHelper.close();
            }
            publishProgress(new Integer[]{100, 100});
        } catch (JSONException e) {
            Log.e("Error", e.toString());
        }
        // Reloads the owner's list for Splash.userId in mode 1 and for UserPanel.userId otherwise.
        if (MainActivity.searchMode == 1) {
            this.owner.loadById(Splash.userId);
        } else {
            this.owner.loadById(UserPanel.userId);
        }
        // The dialog is not cancelable, so this call is what closes it on this path.
        this.owner.progressDialog.dismiss();
    }

    /**
     * The passed value is not read; the data comes from owner.reply, which fetchPosts filled.
     */
    protected void dispatchResult(String str) {
        if (MainActivity.searchMode == 1) {
            updateStoredPosts();
        } else if (MainActivity.searchMode == 2) {
            storeOrUpdatePosts();
        }
    }

    /**
     * Turns a (done, total) pair into a percentage of the dialog's maximum of 100. {30, 100} gives
     * 30, and the float math keeps other totals from dropping to 0: {1, 3} gives 33.3f, which
     * becomes 33.
     */
    protected void updateProgress(Integer... values) {
        this.owner.progressDialog.setProgress((int) (values[0].intValue() * 100.0f / values[1].intValue()));
    }

    /**
     * Mode-2 path. Items are walked from last to first, and each post_id is looked up locally. A
     * post that is already stored gets only its score and comment count. A new post gets every
     * column, with post_like and post_read starting at 0. Numeric fields arrive as strings and are
     * parsed to int.
     */
    public void storeOrUpdatePosts() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this.owner.context);
        try {
            publishProgress(new Integer[]{80, 100});
            JSONArray items = new JSONObject(this.owner.reply).optJSONArray("item");
            for (int i = items.length() - 1; i >= 0; i--) {
                JSONObject jSONObject = items.getJSONObject(i);
                int postId = Integer.parseInt(jSONObject.optString("post_id"));
                ContentValues contentValues = new ContentValues();
                // The cursor is used only for its row count and is closed right away.
                Cursor stored = databaseHelper.getPostById(postId);
                int storedCount = stored.getCount();
                stored.close();
                if (storedCount > 0) {

                    contentValues.put("post_score", Integer.parseInt(jSONObject.optString("post_score")));
                    contentValues.put("post_cmcount", Integer.parseInt(jSONObject.optString("post_cmcount")));
                    databaseHelper.close();
                    databaseHelper.updatePostById(contentValues, postId);

                } else {
                    contentValues.put("post_content", jSONObject.optString("post_content"));
                    contentValues.put("post_catid", Integer.parseInt(jSONObject.optString("post_catid")));
                    // Local column names do not always match the JSON keys: post_auhorid comes
                    // from post_authorid, and user_img from user_image.
                    contentValues.put("post_auhorid", Integer.parseInt(jSONObject.optString("post_authorid")));
                    contentValues.put("post_score", Integer.parseInt(jSONObject.optString("post_score")));
                    contentValues.put("post_state", jSONObject.optString("post_state"));
                    contentValues.put("post_date", jSONObject.optString("post_date"));
                    contentValues.put("user_name", jSONObject.optString("user_name"));
                    contentValues.put("user_img", jSONObject.optString("user_image"));
                    // A newly stored post starts out unliked and unread.
                    contentValues.put("post_like", 0);
                    contentValues.put("post_read", 0);
                    contentValues.put("user_gold", Integer.parseInt(jSONObject.optString("user_gold")));
                    contentValues.put("post_id", Integer.parseInt(jSONObject.optString("post_id")));
                    contentValues.put("post_cmcount", Integer.parseInt(jSONObject.optString("post_cmcount")));
                    databaseHelper.close();
                    databaseHelper.insertPost(contentValues);

                }
            }
            publishProgress(new Integer[]{100, 100});

        } catch (JSONException e) {
            Log.e("Error", e.toString());


        }
        if (MainActivity.searchMode == 1) {
            this.owner.loadById(Splash.userId);
        } else {
            this.owner.loadById(UserPanel.userId);
        }
        this.owner.progressDialog.dismiss();


    }

    @Override
    protected Object doInBackground(Object... objArr) {
        // Hands the URLs passed to execute() to fetchPosts.
        return fetchPosts((String[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        // Runs on the UI thread after doInBackground, so the database writes, the reload and the
        // dismissal happen there.
        dispatchResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Each run creates a new dialog and stores it on the owner, where updateProgress and both
        // update paths reach it.
        this.owner.progressDialog = new ProgressDialog(this.owner.context);
        this.owner.progressDialog.setIndeterminate(false);
        this.owner.progressDialog.setMax(100);
        this.owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The user cannot close the dialog while the posts load.
        this.owner.progressDialog.setCancelable(false);
        this.owner.progressDialog.setTitle("دانلود جوک ...");
        this.owner.progressDialog.setMessage("در حال بروزرسانی وضعیت جوک ها ...");
        this.owner.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object... objArr) {
        // Receives the pairs sent by publishProgress, on the UI thread.
        updateProgress((Integer[]) objArr);
    }
}
