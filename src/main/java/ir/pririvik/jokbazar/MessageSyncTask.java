/*
 * Downloads new messages from the URL given to execute and merges them into the local message
 * database, with a horizontal progress dialog shown meanwhile. onPreExecute creates the dialog on
 * the UI thread. doInBackground posts the request and stores the raw reply in the static
 * Message.syncReply. onPostExecute then parses the reply on the UI thread, inserts or refreshes
 * rows, redraws the cached list and dismisses the dialog. State is shared through static fields of
 * Message: its context, database, progress dialog and reply.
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

class MessageSyncTask extends AsyncTask{
	
	
	
	/**
	 * Lines are joined with no separator, so "a\nb" becomes "ab". On IOException a toast is posted
	 * to the UI thread and whatever was read so far is returned.
	 */
	private StringBuilder readBody(InputStream content) {
		StringBuilder sb = new StringBuilder();
		String s;
		BufferedReader in = new BufferedReader(new InputStreamReader(
				content));
		try {
			while ((s = in.readLine()) != null) {
				sb.append(s);
			}
			in.close();
		} catch (final IOException e) {
			// Toasts can only be shown from the UI thread
			((Message) Message.context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(Message.context, "Error..." + e.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
		}

		return sb;
	}
	

	/**
	 * Only arg0[0], the URL, is read, and the POST carries no body. The method returns null in
	 * every case; the reply travels through Message.syncReply instead.
	 */
	protected String download(String... arg0) {
		HttpClient httpclient;
		HttpResponse response;

		httpclient = new DefaultHttpClient();
		// Progress values are pairs of {done, max}, which reportProgress turns into a percentage.
		publishProgress(new Integer[]{5,100});
		HttpPost httppost = new HttpPost(arg0[0]);
		publishProgress(new Integer[]{20,100});
		Message.syncReply = ""; // no reply: not the one of an earlier sync
		try {

			response = httpclient.execute(httppost);
			publishProgress(new Integer[]{30,100});
			// Stays empty if execute or the body read throws, since those exceptions are only
			// printed.
			Message.syncReply = readBody(response.getEntity().getContent()).toString();
			publishProgress(new Integer[]{60,100});


		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Runs on the UI thread through onPostExecute, so the database work and the dialog calls
	 * happen there.
	 */
	public void syncMessages()
	{
		try
		{
			publishProgress(new Integer[]{80,100});
			JSONObject json = new JSONObject(Message.syncReply);
			// The reply is expected to be an object whose "item" field holds the message array.
			JSONArray jsonArray = json.optJSONArray("item");
			
			
			// Items are walked from last to first; with three items, index 2 is handled first and
			// index 0 last.
			for(int i=jsonArray.length()-1;i>=0;i--){
				
				JSONObject e = jsonArray.getJSONObject(i);
				//-----------------------------see if message exists in database---------
				int currentId = Integer.parseInt(e.optString("msg_id"));
				Cursor c = Message.database.getMessageById(currentId);
				ContentValues contentValues = new ContentValues();
				// An unknown msg_id is inserted as a new row marked unread and not removed. A
				// known msg_id only refreshes its sender's details.
				if(c.getCount() ==0){
					//--------------message is insertable---------------------------------------------------------------
				contentValues.put("msg_content", e.optString("msg_content"));
				contentValues.put("msg_sender",
						Integer.parseInt(e.optString("msg_sender")));
				contentValues.put("msg_reciver",
						Integer.parseInt(e.optString("msg_reciver")));
				contentValues.put("msg_first",
						Integer.parseInt(e.optString("msg_first")));
				contentValues.put("msg_state", e.optString("msg_state"));
				contentValues.put("msg_date", e.optString("msg_date"));
				contentValues.put("sender_name", e.optString("user_name"));
				contentValues.put("sender_image", e.optString("user_image"));
				contentValues.put("msg_read", 0);
				contentValues.put("msg_remove", 0);
				contentValues.put("sender_gold",
						Integer.parseInt(e.optString("user_gold")));
				// msg_id is stored from the server so that later syncs find this row through
				// getMessageById.
				contentValues.put("msg_id", Integer.parseInt(e.optString("msg_id")));
				Message.database.close();
				Message.database.insertMessage(contentValues);
				Message.database.close();
				
				
				
				// The row whose id is msg_first takes this message's date and is marked unread
				// again.
				ContentValues cv = new ContentValues();
				cv.put("msg_read", 0);
				cv.put("msg_date", e.optString("msg_date"));
				Message.database.updateMessageById(cv, Integer.parseInt(e.optString("msg_first")));
				}
				else
				{
					
					//------------------------message exists,------------------------------------------------------
					contentValues.put("sender_name", e.optString("user_name"));
					contentValues.put("sender_image", e.optString("user_image"));
					contentValues.put("sender_gold",
							Integer.parseInt(e.optString("user_gold")));
					// Updates every stored message from this sender, so name, image and gold match
					// across all of them.
					Message.database.updateMessagesFromSender(contentValues, Integer.parseInt(e.optString("msg_sender")));
					Message.database.close();
				}
				c.close();
								
				
			
					
				// Sent once per item, so the bar reaches 100 after the first item; with an empty
				// array it stays at 80.
				publishProgress(new Integer[]{100,100});
			}
			}catch (JSONException e1)
			{
				// A reply that is not a JSON object ends here with a log entry. The steps below
				// still run, so the cached list is shown and the dialog closed.
				Log.e("Error",e1.toString());
			}

		
		
			Message.showCachedMessages();
			
			Message.progressDialog.dismiss();
		
	}
	
	
	@SuppressLint("DefaultLocale")
	 protected void onDownloaded(String res){
		 
		 
syncMessages();

	 }


	

	protected void reportProgress(Integer... progress){
		// Example: {30,100} gives 30.0 and sets the bar to 30. The float division keeps the
		// fraction until the final cast, so {1,3} gives 33.33, which is truncated to 33.
		float perc = progress[0] * 100 / (float) progress[1];
		Message.progressDialog.setProgress((int)perc);
		
	}
	 
	@Override
	protected Object doInBackground(Object... arg0) {
		return download((String[])arg0);
	}
	@Override
	protected void onPostExecute(Object res) {
		onDownloaded((String)res);
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// Built here on the UI thread before doInBackground starts, so every later publishProgress
		// has a dialog to update.
		Message.progressDialog = new ProgressDialog(Message.context);
		Message.progressDialog.setIndeterminate(false);
		Message.progressDialog.setMax(100);
		Message.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Not cancelable, so the dialog stays until syncMessages dismisses it.
		Message.progressDialog.setCancelable(false);
		Message.progressDialog.setTitle("دریافت پیام ها ...");
		Message.progressDialog.setMessage("در حال بروزرسانی پیام ها ...");
		Message.progressDialog.show();
	}
	@Override
	protected void onProgressUpdate(Object... values)
	{
		this.reportProgress((Integer[])values);
	}
	
	
}
