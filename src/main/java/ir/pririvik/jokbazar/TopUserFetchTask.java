/*
 * Loads the top-user list from the server into TopUser's list view. onPreExecute shows a
 * non-cancelable horizontal progress dialog. doInBackground posts an empty form and stores the
 * whole response body in owner.replyJson. onPostExecute shows the error dialog when replyJson is
 * null; otherwise it parses the JSON "item" array into UserListItem rows, appends them to
 * TopUser.users and binds them with a UserListAdapter. Results pass through owner fields, not
 * through the task's return value.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw AsyncTask, so the overrides below take Object varargs and cast them to String[] or
 * Integer[].
 */
class TopUserFetchTask extends AsyncTask {

    final TopUser owner;

    TopUserFetchTask(TopUser owner){
        this.owner = owner;
    }
    /**
     * Joins lines with no separator. Dropping line breaks does not affect JSON, since raw newlines
     * cannot appear inside JSON strings. On IOException the text read so far is returned, and the
     * error toast is posted to the UI thread.
     */
    private StringBuilder inputStreamToString(InputStream is) {
        String rLine = "";
        StringBuilder answer = new StringBuilder();
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        try {

            while ((rLine = rd.readLine()) != null) {
                answer.append(rLine);
            }
            rd.close();
        } catch (final IOException e) {
            // a toast must be shown from the UI thread
            owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(owner.context,
                            "Error..." + e.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }
        return answer;
    }

    /**
     * The form list is empty, so the POST carries no fields. Both paths return null; success shows
     * only as owner.replyJson being set, and any exception is logged and leaves it unchanged.
     */
    protected String fetchTopUsers(String... url) {
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(
                    "http://app-server.example/app/get_topuser.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            owner.replyJson = inputStreamToString(
                    response.getEntity().getContent()).toString();
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            return null;
        }
        return null;
    }
    @SuppressLint("DefaultLocale")
    protected void onFetchFinished(String result) {
        // A null replyJson means no response body was stored, so the dialog is closed and the user
        // can retry.
        if (owner.replyJson == null) {
            // the request failed: no list to show, offer to try again
            owner.progressDialog.dismiss();
            owner.showErrorDialog();
            return;
        }
        populateList();
    }
    protected void updateProgress(Integer... progress){
        // progress[0] is the amount done and progress[1] the total; e.g. {80, 100} gives 80 * 100
        // / 100 = 80 percent.
        float percent = (progress[0].floatValue() * 100) / (progress[1]);
        owner.progressDialog.setProgress((int) percent);
    }
    /* From here down, we just link the method to AsyncTask methods */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchTopUsers((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onFetchFinished((String)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //show progress dialog to user
        owner.progressDialog = new ProgressDialog(owner.context);

        // Determinate with a maximum of 100, so updateProgress can set values directly as
        // percentages.
        owner.progressDialog.setIndeterminate(false);
        owner.progressDialog.setMax(100);
        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.setTitle("اتصال به سرور ...");
        owner.progressDialog.setMessage("در حال اتصال به سرور ...");
        owner.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        updateProgress((Integer[]) progress);
    }
    public void populateList() {
        try {
            publishProgress(new Integer[]{80, 100});
            JSONObject job = new JSONObject(owner.replyJson);
            JSONArray itemArray = job.optJSONArray("item");
            // user_id, user_gold and user_score arrive as strings and go through Integer.parseInt,
            // so each must be a decimal integer string.
            int size = itemArray.length();
            for (int i = 0; i <= (size - 1); i++) {
                JSONObject item = itemArray.getJSONObject(i);
                UserListItem row = new UserListItem(
                        owner,
                        Integer.parseInt(item.optString("user_id")),
                        item.optString("user_name"),
                        item.optString("user_image"),
                        Integer.parseInt(item.optString("user_gold")),
                        Integer.parseInt(item.optString("user_score")),
                        item.optString("user_state"));
                // Rows are appended to the static TopUser.users, so they are added to whatever
                // that list already holds.
                TopUser.users.add(row);
                publishProgress(new Integer[]{100, 100});
            }
        } catch (JSONException e) {
            // On a JSON error, the rows parsed so far are kept, and the code below still binds the
            // adapter and closes the dialog.
            Log.e("Error", e.toString());
        }
        // The adapter wraps the shared TopUser.users list itself, so it shows every row that list
        // holds.
        UserListAdapter adapter = new UserListAdapter(owner.context, TopUser.users);
        owner.userListView.setAdapter(adapter);
        owner.progressDialog.dismiss();
    }
}
