/*
 * Fetches messages on a worker thread and stores new ones in the local database. doInBackground
 * posts to the URL given as the first parameter and leaves the reply text in
 * ServiceStarter.response. On the UI thread, processMessages parses that text as JSON and walks
 * the "item" array from last to first. Each unseen msg_id is inserted and its conversation's first
 * message is updated; for a known id, sender name, image and gold are refreshed on all of that
 * sender's messages. State is shared through ServiceStarter's static fields, and a positive
 * newCount shows a dialog that leads to the message screen.
 */
package myutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.pririvik.jokbazar.R;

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

class MessageSyncTask extends AsyncTask<Object, Object, Object> {
	@SuppressWarnings("deprecation")

	private StringBuilder readStream(InputStream inputStream)

	{
		String line;
		StringBuilder answer = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		try {
			while ((line = reader.readLine()) != null)

			{
				answer.append(line);
			}
			reader.close();
		} catch (final IOException e) {

			// Toasts can only be shown from the UI thread
			((Activity) ServiceStarter.context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(ServiceStarter.context, "Error..." + e.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
		}

		return answer;
	}

	/**
	 * Only urls[0] is used and the POST has no body. The result always travels through
	 * ServiceStarter.response, and the return value is always null.
	 */
	protected String postRequest(String... urls) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost;
		httppost = new HttpPost(urls[0]);

		HttpResponse response;
		ServiceStarter.response = ""; // no reply: not the one of an earlier check
		try {
			response = httpclient.execute(httppost);
			ServiceStarter.response = readStream(response.getEntity().getContent())
					.toString();

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	@SuppressWarnings("static-access")
	public void processMessages() {

		try {
			// An empty response from a failed request makes this constructor throw; that is caught
			// below, nothing is stored, and the newCount check still runs.
			JSONObject jObj = new JSONObject(ServiceStarter.response);
			JSONArray jArray = jObj.optJSONArray("item");
			// check msg_id is in the database or not
			for (int i = jArray.length() - 1; i >= 0; i--) {
				JSONObject jObjNews = jArray.getJSONObject(i);
				// Numeric fields arrive as strings and go through Integer.parseInt; a non-numeric
				// value throws NumberFormatException, which the JSONException catch does not
				// cover.
				int msgId = Integer.parseInt(jObjNews.optString("msg_id"));

				Cursor r = ServiceStarter.db.getMessageById(msgId);
				ContentValues cv = new ContentValues();
				// No row exists for this id, so it is a new message.
				if (r.getCount() == 0) {

					cv.put("msg_content", jObjNews.optString("msg_content"));
					cv.put("msg_sender", Integer.parseInt(jObjNews
							.optString("msg_sender")));
					cv.put("msg_reciver", Integer.parseInt(jObjNews
							.optString("msg_reciver")));
					cv.put("msg_first", Integer.parseInt(jObjNews
							.optString("msg_first")));
					cv.put("msg_state", jObjNews.optString("msg_state"));
					cv.put("msg_date", jObjNews.optString("msg_date"));
					cv.put("sender_name", jObjNews.optString("user_name"));
					cv.put("sender_image", jObjNews.optString("user_image"));
					// New messages start unread and not removed.
					cv.put("msg_read", 0);
					cv.put("msg_remove", 0);
					cv.put("sender_gold", Integer.parseInt(jObjNews
							.optString("user_gold")));
					cv.put("msg_id",
							Integer.parseInt(jObjNews.optString("msg_id")));

					// store the message in msg table
					ServiceStarter.db.close();
					ServiceStarter.db.insertMessage(cv);
					ServiceStarter.db.close();

					// update the first msg of the conversation
					ContentValues cv2 = new ContentValues();
					cv2.put("msg_read", 0);
					cv2.put("msg_date", jObjNews.optString("msg_date"));
					// msg_first holds the id of the conversation's first message; that row gets
					// its read flag set to 0 and its date set to this message's date.
					ServiceStarter.db.updateMessageById(cv2, Integer.parseInt(jObjNews
							.optString("msg_first")));

					// Counts only inserted messages; it is never reset in this class, so the count
					// adds to whatever it already held.
					ServiceStarter.newCount++;
				} else {
					// For an already stored message, only the sender details are refreshed, on
					// every row from msg_sender.
					cv.put("sender_name", jObjNews.optString("user_name"));
					cv.put("sender_image", jObjNews.optString("user_image"));
					cv.put("sender_gold", Integer.parseInt(jObjNews
							.optString("user_gold")));

					ServiceStarter.db.close();
					ServiceStarter.db.updateMessagesFromSender(cv,Integer.parseInt(jObjNews.optString("msg_sender")));
				}
				// The cursor is closed in both branches.
				r.close();

			}
		} catch (JSONException e) {
			Log.e("Error", e.toString());
		}
		Log.d("new", ServiceStarter.newCount + "");
		if (ServiceStarter.newCount > 0) {
			final Dialog dialog = new Dialog(ServiceStarter.context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_new_message);
			TextView text = (TextView) dialog.findViewById(R.id.Text_new_message);
			Button dialogButton = (Button) dialog
					.findViewById(R.id.btn_new_message);
			// The text is the count followed by a fixed Persian phrase.
			text.setText(ServiceStarter.newCount+" پیام جدید دارید");

			dialogButton.setOnClickListener(new NewMessageClickListener(this,dialog));

			dialog.show();

		}

	}

	@SuppressLint("DefaultLocale")
	protected void handleResponse(String result) {
		// result is always null; the data comes from ServiceStarter.response instead.
		processMessages();
	}

	@Override
	protected Object doInBackground(Object... params) {

		// The caller must pass a String[] as the params array itself, because an Object[] built
		// from separate arguments cannot be cast to String[].
		return postRequest((String[]) params);

	}

	@Override
	protected void onPostExecute(Object results) {

		handleResponse((String) results);

	}
}
