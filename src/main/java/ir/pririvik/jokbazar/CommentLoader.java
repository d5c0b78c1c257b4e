/*
 * Downloads a post's comments and shows them in Comment.commentList, sharing all state through
 * Comment's static fields. The caller passes a String[] whose first element is the URL.
 * onPreExecute builds a progress dialog that can't be cancelled, doInBackground posts to the URL
 * and stores the reply in Comment.jsonText, and onPostExecute goes through onFetchDone to
 * parseComments on the UI thread. parseComments turns the item array into CommentItems, appends
 * them to Comment.comments, sets a new CommentAdapter and dismisses the dialog, with progress
 * reported at 5, 20, 30, 60, 80 and 100.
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

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoader extends AsyncTask {

	/**
	 * Joins all lines with no separator, so line breaks in the reply are lost; after an
	 * IOException it returns whatever text was read so far.
	 */
	private StringBuilder readStream(InputStream stream) {
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		String line;
		try {
			while((line = reader.readLine()) != null) {
				builder.append(line);
			}
			reader.close();
		} catch (final IOException e) {
			// Toasts can only be shown from the UI thread
			((Comment) Comment.context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(Comment.context, "Error..." +
							e.toString(), Toast.LENGTH_LONG).show();
				}
			});
		}
		return builder;
	}

	/**
	 * Runs on the worker thread, and args[0] is the URL to post to. The body is stored in
	 * Comment.jsonText and the method always returns null, so callers read that field instead.
	 * After a network error, jsonText is empty.
	 */
	protected String fetchResponse(String... args) {
		HttpClient httpclient = new DefaultHttpClient();
		publishProgress(new Integer[]{5, 100});
		HttpPost httppost = new HttpPost(args[0]);
		publishProgress(new Integer[]{20, 100});
		Comment.jsonText = ""; // no reply: not the comments of an earlier post
		try {
			HttpResponse response = httpclient.execute(httppost);
			publishProgress(new Integer[]{30, 100});

			Comment.jsonText = readStream(response.getEntity().getContent()).toString();
			publishProgress(new Integer[]{60, 100});

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();                
		}
		return null;
	}

/**
 * Reads items from the last index down to 0 and appends each one, so they appear in reverse array
 * order after anything Comment.comments already held; for example, with 3 items, index 2 is added
 * first.
 */
public void parseComments() {
	try {
		publishProgress(new Integer[]{80, 100});
		JSONObject json = new JSONObject(Comment.jsonText);
		JSONArray anArray = json.optJSONArray("item");

		Comment.commentCount = anArray.length();
		for (int i = (Comment.commentCount-1); i >=0; i--) {
			JSONObject theJasonObject = anArray.getJSONObject(i);

			// Each value passes through Comment's static fields before the item is built, so after
			// the loop those fields hold the values from index 0.
			Comment.contentText = theJasonObject.optString("cm_content");
			Comment.userId = Integer.parseInt(theJasonObject.optString("cm_userid"));
			Comment.date = theJasonObject.optString("cm_date");
			Comment.userName = theJasonObject.optString("user_name");
			Comment.userImage = theJasonObject.optString("user_image");
			Comment.userGold = Integer.parseInt(theJasonObject.optString("user_gold"));
			Comment.commentId = Integer.parseInt(theJasonObject.optString("cm_id"));

			Comment.comments.add(new CommentItem(Comment.commentId, Comment.userName, Comment.userImage,
					Comment.userGold, Comment.date, Comment.contentText, Comment.userId)) ;
		}
		CommentAdapter adapter = new CommentAdapter( Comment.context, Comment.comments);
		Comment.commentList.setAdapter(adapter);
		publishProgress(new Integer[]{100, 100});
	} catch (JSONException e) {
		Log.e("Error", e.toString());
	}
	// This sits outside the try, so the dialog closes both after success and after a
	// JSONException.
	Comment.progressDialog.dismiss();
}


@SuppressLint("DefaultLocale")
protected void onFetchDone(String response){
	parseComments();
}

protected void updateProgress(Integer... values) {
	// For example, {30, 100} gives 30 * 100 / 100 = 30; with {1, 3} the float holds 33.33 and the
	// int cast shows 33.
	float downloadProgressPercentage = (float) values[0] * 100 / values[1];
	Comment.progressDialog.setProgress((int) downloadProgressPercentage);
}

@Override
protected Object doInBackground(Object... arg0) {
	return fetchResponse((String[]) arg0);
}

@Override
protected void onPostExecute(Object arg0) {
	// onFetchDone ignores its argument, and parseComments starts from Comment.jsonText. After a
	// network error that text is empty, so new JSONObject throws, and only the log entry and the
	// dialog dismissal follow.
	onFetchDone((String) arg0);
}

@Override
protected void onPreExecute() {
	super.onPreExecute();
	Comment.progressDialog = new ProgressDialog(Comment.context);
	Comment.progressDialog.setIndeterminate(false);
	Comment.progressDialog.setMax(100);
	Comment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	Comment.progressDialog.setCancelable(false);
	Comment.progressDialog.setTitle("دریافت دیدگاه ها ...");
	Comment.progressDialog.setMessage("در حال دریافت دیدگاه ها ...");
	Comment.progressDialog.show();
}

@Override
protected void onProgressUpdate(Object... arg0) {
	updateProgress((Integer[]) arg0);
}
/// End of class
}
