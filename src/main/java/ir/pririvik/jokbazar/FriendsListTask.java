/*
 * Background loader for the friends screen. onPreExecute shows a horizontal progress dialog, and
 * doInBackground posts the where clause to one of two server scripts chosen by
 * FriendsList.showFollowers, storing the raw reply in friendsList.replyJson. onPostExecute then
 * either shows the retry dialog when no reply was stored or parses the JSON into FriendItems and
 * installs a MixedAdapter. Results travel through fields of the FriendsList activity, not the
 * task's return value, which is always null. The progress dialog created before the request is
 * dismissed on both outcomes.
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsListTask extends AsyncTask
{

	final FriendsList friendsList;

	FriendsListTask(FriendsList friendsList)
	{
		super();
		this.friendsList = friendsList;
	}

	/**
	 * Reads the whole body line by line and joins the lines with no separator, so line breaks are
	 * dropped; on an IO error it posts a toast and returns whatever was read so far.
	 */
	private StringBuilder readStream(InputStream is)
	{
		StringBuilder sb = new StringBuilder();
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
		String line = null;
		try
		{
			while ((line = r.readLine()) != null)
				sb.append(line);
			r.close();
		}
		catch (final IOException e)
		{
			// a toast must be shown from the UI thread
			friendsList.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(friendsList.context, "Error..." + e.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
		}
		return sb;
	}

	protected String requestFriends(String... urls)
	{

		ArrayList postParam = new ArrayList();
		postParam.add(new BasicNameValuePair("where", friendsList.whereClause));
		try
		{
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost;
			if (!FriendsList.showFollowers)
			{
				httppost = new HttpPost(
						"http://backend.example/app/get_userfollowing.php");
			}
			else
			{
				httppost = new HttpPost(
						"http://backend.example/app/get_userfollower.php");
			}
			httppost.setEntity(new UrlEncodedFormEntity(postParam, "UTF-8"));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			// If any step above throws, replyJson is not assigned here, and finishLoading checks
			// it for null to choose between the error dialog and the list.
			friendsList.replyJson = readStream(entity.getContent()).toString();
			Log.e("pass 1", "connection success ");
		}
		catch (Exception e)
		{
			Log.e("Fail 1", e.toString());
		}
		return null;
	}

	// Parse content
	public void populateList()
	{
		try
		{
			// The bar is set to 80 of 100 before parsing and to 100 of 100 after each added item.
			publishProgress(new Integer[] { 80, 100 });
			JSONObject json = new JSONObject(friendsList.replyJson);
			JSONArray jsonArray = json.optJSONArray("item");
			// Entries are walked from last to first, so rows appear in reverse server order; they
			// are appended to the static friendItems list, which this method does not clear.
			for (int i = jsonArray.length() - 1; i >= 0; i--)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// user_id and user_gold are read as strings and parsed to int.
				FriendsList.friendItems.add(new FriendItem(friendsList, Integer
						.parseInt(jsonObject.optString("user_id")), jsonObject
						.optString("user_name"), jsonObject
						.optString("user_image"), Integer.parseInt(jsonObject
						.optString("user_gold"))));
				publishProgress(new Integer[] { 100, 100 });
			}
		}
		catch (JSONException e)
		{
			Log.e("Error", e.toString());
		}
		// Set the adapter
		MixedAdapter adapter = new MixedAdapter(friendsList.context,
				FriendsList.friendItems);
		friendsList.friendsListView.setAdapter(adapter);
		friendsList.progressDialog.dismiss();
	}

	@SuppressLint("DefaultLocale")
	protected void finishLoading(String result)
	{
		// The result argument is always null; success is judged only by whether requestFriends
		// stored a reply.
		if (friendsList.replyJson == null)
		{
			// the request failed: no list to show, offer to try again
			friendsList.progressDialog.dismiss();
			friendsList.showErrorDialog();
			return;
		}
		populateList();
	}

	protected void updateProgress(Integer... progress)
	{
		// Example: progress (80, 100) gives 80.0, so the bar shows 80; the int cast drops any
		// fraction.
		float percentComplete = progress[0] * 100.0F / progress[1];
		friendsList.progressDialog.setProgress((int) percentComplete);
	}

	@Override
	protected Object doInBackground(Object... arg0)
	{
		return requestFriends((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		finishLoading((String) result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// The dialog is stored on the activity so finishLoading and populateList can dismiss it
		// later; setCancelable(false) keeps the back key from closing it during the request.
		friendsList.progressDialog = new ProgressDialog(friendsList.context);
		friendsList.progressDialog.setIndeterminate(false);
		friendsList.progressDialog.setMax(100);
		friendsList.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		friendsList.progressDialog.setCancelable(false);
		friendsList.progressDialog.setTitle("اتصال به سرور ...");
		friendsList.progressDialog.setMessage("در حال اتصال به سرور ...");
		friendsList.progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values)
	{
		// Progress is always published as Integer arrays, so this cast holds.
		updateProgress((Integer[]) values);
	}

}
