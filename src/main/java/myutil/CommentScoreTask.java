/*
 * Fetches score data for posts in the background and writes it into the owner's database on the UI
 * thread. doInBackground POSTs to the given URL and stores the body in owner.responseBody instead
 * of returning it. So onPostExecute receives null, and handleResult checks the shared field
 * instead of its argument. saveScores then parses the item array and updates the score and comment
 * count of each post.
 */
package myutil;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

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

class CommentScoreTask extends AsyncTask {
	final CommentScoreLoader owner ;

	CommentScoreTask(CommentScoreLoader loader) {
		owner = loader;
	}

	/**
	 * Joins lines with no separator. An IOException mid-read ends the loop and returns whatever
	 * text was read so far.
	 */
	private StringBuilder readStream(InputStream inputStream) {
		String data = "";
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		try {
			while ((data = reader.readLine()) != null)
				sb.append(data);
		} catch (IOException ex) {
		}
		return sb;
	}

	/**
	 * Only urls[0] is used, and the method always returns null. On a network error responseBody
	 * keeps its previous value.
	 */
	protected String fetchJson(String... urls) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(urls[0]);
		try {
			HttpResponse response = httpclient.execute(httppost);
			owner.responseBody = readStream(response.getEntity().getContent()).toString();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		httpclient.getConnectionManager().shutdown();
		return null;
	}

	public void saveScores() {

		try {
			JSONObject jsonRootObject = new JSONObject(owner.responseBody);
			JSONArray jsonArray1 = jsonRootObject.optJSONArray("item");
			owner.count = jsonArray1.length();
			// Walks the array from last to first: with 3 items, i runs 2, 1, 0.
			for (int i = owner.count - 1; i >= 0; i--) {

				JSONObject jsonObject = jsonArray1.getJSONObject(i);
				// Keys a, b and c feed the post id, post_score and post_cmcount. parseInt throws
				// NumberFormatException on a missing or non-numeric value, and the JSONException
				// handler does not catch it.
				int pst_id = Integer.parseInt(jsonObject.optString("a"));

				ContentValues contentValues = new ContentValues();

				contentValues.put("post_score", Integer.parseInt(jsonObject.optString("b")));
				contentValues.put("post_cmcount", Integer.parseInt(jsonObject.optString("c")));
				owner.db.close();
				owner.db.updatePostById(contentValues, pst_id);

			}
		} catch (JSONException e) {
			Log.e("Error", e.toString());
		}
	}

	@SuppressLint("DefaultLocale")
	protected void handleResult(String result) {
		if (owner.responseBody != null) // null: the request failed
			saveScores();
	}

	protected void reportProgress(Integer... progress) {

	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchJson((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		reportProgress((Integer[]) values);
	}

}
