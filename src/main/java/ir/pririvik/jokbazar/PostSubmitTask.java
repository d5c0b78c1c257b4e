/*
 * Submits a new joke to the server off the UI thread. The background step posts author id, text,
 * category and date as a UTF-8 form and stores the raw reply in activity.postReply. The UI-thread
 * step reads that field to show a success or error toast, hide the progress bar and enable the
 * submit button again. The task's own result is null on every path, so the reply travels only
 * through the activity field.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class PostSubmitTask extends AsyncTask<String, Void, InputStream> {
    final MainActivity activity;

    PostSubmitTask(MainActivity activity) {
        this.activity=activity;
    }

    protected InputStream sendPost(String... params) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // The author id comes from Splash; text and category come from activity fields that
        // PostTextClickListener and ItemSelectedListener set before the task runs.
        nameValuePairs.add(new BasicNameValuePair("post_authorid",Splash.userId + ""));
        nameValuePairs.add(new BasicNameValuePair("post_content",activity.postText));
        nameValuePairs.add(new BasicNameValuePair("post_catid",String.valueOf(activity.postCategoryId)));
        // The date is formatted by the activity at send time, not when the text was typed.
        nameValuePairs.add(new BasicNameValuePair("post_date",activity.getCurrentDateTime()));
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(
                    "http://app-host.example/app/add_post.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                    "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            // The whole response body is read into one string through the activity's readStream.
            activity.postReply = activity.readStream(response.getEntity()
                    .getContent());
            Log.e("pass 1", "connection success ");

        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            activity.postReply = ""; // no reply: not the one of an earlier post
            // a toast must be shown from the UI thread
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.getApplicationContext(),
                            "Invalid IP Address", Toast.LENGTH_LONG)
                            .show();
                }
            });
        }
        // Both paths return null; onSendResult works from postReply instead.
        return null;
    }
    protected void onSendResult(InputStream result) {
        // The checks are substring matches, so a reply containing both words shows both toasts,
        // and an empty reply after a failure shows neither.
        if (activity.postReply.contains("success")) {
            Toast.makeText(
                    activity.appContext,
                    "ارسال جوک با موفقیت انجام شد و پس از بررسی منتشر خواهد شد",
                    Toast.LENGTH_LONG).show();
            // On success the add-post dialog closes and the in-memory post count of the user rises
            // by one.
            activity.addPostDialog.dismiss();
            Splash.userPostCount = Splash.userPostCount + 1;
            activity.progressBar.setVisibility(View.GONE);
        }
        if (activity.postReply.contains("error")) {
            Toast.makeText(activity.appContext,
                    "ارسال جوک با خطا مواجه شد",
                    Toast.LENGTH_LONG)
                    .show();
        }
        // Runs for every outcome, so the spinner hides and the button, disabled when sending
        // began, works again.
        activity.progressBar.setVisibility(View.GONE);
        MainActivity.submitButton.setEnabled(true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected InputStream doInBackground(String... params) {
        return sendPost(params);
    }

    @Override
    protected void onPostExecute(InputStream result) {
        onSendResult(result);
    }
}
