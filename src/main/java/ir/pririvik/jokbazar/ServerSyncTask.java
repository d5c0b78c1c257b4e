/*
 * Downloads a JSON list of posts from the URL passed to execute and applies it to the local joke
 * database. The activity's syncUpdatesScores flag picks one of two modes: inserting new posts, or
 * updating scores and comment counts of stored ones. The background step only stores the reply
 * text in activity.syncReply; the result step parses it on the UI thread. On the first run, a
 * horizontal progress dialog is built before the download and fed fixed percentages through
 * publishProgress.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServerSyncTask extends AsyncTask<String, Integer, String> {
	final MainActivity activity;

	ServerSyncTask(MainActivity activity) {
		this.activity=activity;
	}

	private StringBuilder readStream(InputStream stream) {
		BufferedReader reader = null;
		reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine drops line terminators, so the lines are joined with no breaks between
			// them.
			while ((line = reader.readLine()) != null) { 
				sb.append(line);
			}
		} catch (final IOException e) {
			// a toast must be shown from the UI thread
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity.getApplicationContext(),
							"Error..." + e.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
		} finally {
			try {
				// Closing the buffered reader also closes the wrapped response stream.
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// If reading fails partway, the text read so far is still returned.
		return sb;
	}

	/**
	 * Posts to the first URL with no body and stores the reply text in syncReply; the method
	 * always returns null.
	 */
	protected String downloadJson(String... urlVals) {
		HttpClient httpclient = new DefaultHttpClient();
		// Progress steps 5, 20, 30 and 60 are published only on the first run, when the progress
		// dialog exists.
		if (Splash.firstRun==0)
			publishProgress(5,100);
		HttpPost httppost = new HttpPost(urlVals[0]);
		if (Splash.firstRun==0)
			publishProgress(20,100);
		activity.syncReply = ""; // no reply yet: not the one of an earlier download
		try {
			HttpResponse response = httpclient.execute(httppost);
			if (Splash.firstRun==0)
				publishProgress(30,100);
			activity.syncReply = readStream(response.getEntity().getContent()).toString();
			if (Splash.firstRun==0)
				publishProgress(60,100);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The result argument is always null; the mode flag decides which handler reads syncReply.
	 */
	@SuppressLint("DefaultLocale")
	protected void handleResult(String result) {
		if (!activity.syncUpdatesScores)
			saveNewPosts();
		else
			updateExistingPosts();
	}

	/**
	 * Inserts the posts in the reply, finishes first-run setup, then shows a toast and reloads the
	 * newest list.
	 */
	public void saveNewPosts() {
		activity.syncedPostCount = 0;
		if (activity.syncReply.length() == 0) { // no reply: the download failed
			if (Splash.firstRun==0)
				activity.progressDialog.cancel();
			activity.setRefreshing(false);
			return;
		}
		// A reply containing [] anywhere counts as having no new posts, so parsing is skipped, but
		// the first-run and refresh steps below still run.
		if (!activity.syncReply.contains("[]")) {
			try {
				if (Splash.firstRun==0)
					publishProgress(80,100);
				JSONObject jsonObject = new JSONObject(activity.syncReply);
				JSONArray items = null;
				{
					items = jsonObject.optJSONArray("item");
					activity.syncedPostCount = items.length();
				}
				// Items are walked from last to first, so with 3 items the indexes 2, 1 and 0 are
				// inserted in that order.
				for (int i = activity.syncedPostCount - 1; i >= 0; --i) {
					jsonObject = items.getJSONObject(i);
					ContentValues contentValues = new ContentValues();
					contentValues.put("post_content", jsonObject.optString("post_content"));
					contentValues.put("post_catid", Integer.parseInt(jsonObject.optString("post_catid")));
					contentValues.put("post_auhorid", Integer.parseInt(jsonObject.optString("post_authorid")));
					contentValues.put("post_score", Integer.parseInt(jsonObject.optString("post_score")));
					contentValues.put("post_state", jsonObject.optString("post_state"));
					contentValues.put("post_date", jsonObject.optString("post_date"));
					contentValues.put("user_name", jsonObject.optString("user_name"));
					contentValues.put("user_img", jsonObject.optString("user_image"));
					contentValues.put("post_like", 0);
					contentValues.put("post_read", 0);
					contentValues.put("user_gold", Integer.parseInt(jsonObject.optString("user_gold")));
					contentValues.put("post_id", Integer.parseInt(jsonObject.optString("post_id")));
					contentValues.put("post_cmcount", Integer.parseInt(jsonObject.optString("post_cmcount")));
					activity.jokDatabase.insertPost(
							contentValues);
					// The first item handled, the last in the array, supplies the post id saved as
					// last_id; with 3 items that is item 2.
					if (i == activity.syncedPostCount - 1) {
						Splash.lastId = Integer.parseInt(jsonObject.optString("post_id"));
						activity.savePreference(
								"last_id", Splash.lastId);
					}
				}
			} catch (JSONException e) {
				Log.e("Error", e.toString());
			}

		}
		if (Splash.firstRun==0)
			publishProgress(100,100);
		// First-run state is saved, and the settings and progress dialogs close, only after a
		// non-empty reply.
		if (Splash.firstRun==0) {
			Splash.firstRun = 1;
			activity.savePreference("first", 1);
			activity.settingsDialog.dismiss();
			activity.progressDialog.cancel();
		}

		// When posts were added the newest list is cleared and reloaded, and during a manual
		// refresh it is reloaded again below.
		if (activity.syncedPostCount>0){
			Toast.makeText(activity.appContext,(activity.syncedPostCount)+" "+ "جوک جدید اضافه شد !",Toast.LENGTH_SHORT).show();
			activity.newestJoks=new ArrayList<>();
			activity.loadNewest(activity.currentCategory);
			activity.refreshMenuItem.setTitle("");
		}
		else if (activity.refreshingFlag){
			Toast.makeText(activity.appContext,"جوک جدیدی وجود ندارد !",Toast.LENGTH_SHORT).show();
		}

		if (activity.refreshingFlag)
		{
			activity.newestJoks=new ArrayList<>();
			activity.loadNewest(activity.currentCategory);
			activity.refreshMenuItem.setTitle("");
			activity.setRefreshing(false);
		}

	}

	/**
	 * Turns a value/max pair into a percent: (30,100) sets 30, and (1,4) would set 25.
	 */
	protected void updateProgress(Integer... values) {
		float percent = (values[0]*100.0f)/values[1];
		activity.progressDialog.setProgress((int) percent);
	}

	@Override
	protected String doInBackground(String... urlVal) {
		return downloadJson(urlVal);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is built only on the first run, matching the first-run checks around each
		// publishProgress call in the insert path.
		if (Splash.firstRun==0) {
			activity.progressDialog = new ProgressDialog(activity.appContext);
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setMax(100);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.setTitle("دانلود جوک ...");
			activity.progressDialog.setMessage(activity.loadingMessage);
			activity.progressDialog.show();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}

	/**
	 * Writes fresh scores and comment counts to stored posts by id, reloads the overall best list,
	 * marks both best lists loaded and clears the mode flag, so the next sync inserts again. It
	 * publishes progress and dismisses progressDialog without a first-run check, so the dialog
	 * must already exist.
	 */
	public void updateExistingPosts() {
		try {
			publishProgress(80,100);
			JSONObject jsonObject = new JSONObject(activity.syncReply);
			JSONArray items = null;
			{
				items = jsonObject.optJSONArray("item");
				activity.syncedPostCount = items.length();
			}
			for (int i = activity.syncedPostCount - 1; i >= 0; --i) {
				jsonObject = items.getJSONObject(i);
				int postId = Integer.parseInt(
						jsonObject.optString("post_id"));
				ContentValues contentValues = new ContentValues();
				contentValues.put("post_score", Integer.parseInt(jsonObject.optString("post_score")));
				contentValues.put("post_cmcount", Integer.parseInt(jsonObject.optString("post_cmcount")));
				activity.jokDatabase.close();
				activity.jokDatabase.updatePostById(
						contentValues, postId);
				// Progress reaches 100 as soon as the first item is updated.
				publishProgress(100,100);
			}
		} catch (JSONException e) {
			Log.e("Error", e.toString());
		}
		activity.loadOverallBest(activity.currentCategory);
		activity.progressDialog.dismiss();
		activity.overallBestLoaded = true;
		activity.recentBestLoaded = true;
		activity.syncUpdatesScores = false;
	}
}
