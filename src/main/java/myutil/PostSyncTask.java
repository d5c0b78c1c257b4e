/*
 * Fetches new posts for ServicesGetJok and stores them locally. doInBackground posts to the URL in
 * its first parameter and leaves the reply in the service's response field, which is null on
 * failure. On the UI thread, processPosts parses the JSON "item" array, inserts every entry
 * through the service's db, and saves the id of the array's last entry as the last id, both in
 * Splash and in preferences. It then adds the batch size to MainActivity.newJokeCount. When
 * display mode is 1 and that total exceeds 9, it posts a notification that opens Splash, with the
 * default sound if that is enabled.
 */
package myutil;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import ir.pririvik.jokbazar.MainActivity;
import ir.pririvik.jokbazar.R;
import ir.pririvik.jokbazar.Splash;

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

class PostSyncTask extends AsyncTask<Object, Object, Object> {
	final ServicesGetJok service;

	/**
	 * The service provides context, db and savePreference, and this task writes its response and
	 * count fields.
	 */
	PostSyncTask(ServicesGetJok servicesGetJok) {
		service = servicesGetJok;
	}

	@SuppressWarnings("deprecation")

	private StringBuilder readStream(InputStream inputStream)

	{
		// Joins lines with no separator. On a read error it posts a toast through the main looper
		// and returns the partial text. The finally block closes the reader in every case.
		String line;
		StringBuilder answer = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		try {
			while ((line = reader.readLine()) != null)

			{
				answer.append(line);
			}
		} catch (final IOException e) {

			// Toasts can only be shown from the UI thread; a receiver has no Activity to run on
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(service.context, "Error..." + e.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return answer;
	}

	/**
	 * Only urls[0] is used and the POST has no body. The return value is always null; the reply is
	 * left in service.response.
	 */
	protected String postRequest(String... urls) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost;
		httppost = new HttpPost(urls[0]);

		HttpResponse response;
		service.response = null; // no reply yet: not the one of an earlier sync
		try {
			response = httpclient.execute(httppost);
			service.response = readStream(response.getEntity().getContent())
					.toString();

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The client's connections are shut down after every request, whether it succeeded or
		// failed.
		httpclient.getConnectionManager().shutdown();

		return null;
	}

	@SuppressWarnings("static-access")
	public void processPosts() {

		try {
			JSONObject jObj = new JSONObject(service.response);
			JSONArray jArray = jObj.optJSONArray("item");
			// count is the batch size: the number of entries in the array.
			service.count = jArray.length();
			// Walks from the last entry to the first, so i == count - 1 is the first entry
			// handled.
			for (int i = service.count - 1; i >= 0; i--) {
				JSONObject jObjNews = jArray.getJSONObject(i);
				ContentValues cv = new ContentValues();
				cv.put("post_content", jObjNews.optString("post_content"));
				cv.put("post_catid",
						Integer.parseInt(jObjNews.optString("post_catid")));
				cv.put("post_auhorid",
						Integer.parseInt(jObjNews.optString("post_authorid")));
				cv.put("post_score",
						Integer.parseInt(jObjNews.optString("post_score")));
				cv.put("post_state", jObjNews.optString("post_state"));
				cv.put("post_date", jObjNews.optString("post_date"));
				cv.put("user_name", jObjNews.optString("user_name"));
				cv.put("user_img", jObjNews.optString("user_image"));
				// Like and read flags start at 0 for every stored post.
				cv.put("post_like", 0);
				cv.put("post_read", 0);
				cv.put("user_gold", Integer.parseInt(jObjNews.optString("user_gold")));
				cv.put("post_id",
						Integer.parseInt(jObjNews.optString("post_id")));
				cv.put("post_cmcount",
						Integer.parseInt(jObjNews.optString("post_cmcount")));
				service.db.insertPost(cv);
				// the last item of the list sets the last id
				if (i == service.count - 1) {
					Splash.lastId = Integer.parseInt(jObjNews
							.optString("post_id"));
					service.savePreference("last_id", Splash.lastId);

				}
			}
			// Reached only when the whole loop finishes without a JSON error.
			service.db.close();
		} catch (JSONException e) {
			Log.e("Error", e.toString());
		}

		// if notification is true show it
		MainActivity.newJokeCount += service.count;
		// newJokeCount is not reset in this class, so batches of 4, 3 and 3 reach 10 and notify on
		// the third sync, and every later sync notifies as well.
		if (Splash.displayMode == 1 && MainActivity.newJokeCount > 9) {

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					service.context).setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle("جوک جدید")
					.setContentText(MainActivity.newJokeCount + " جوک جدید اومده , بیا باهم بخندیم")
					.setAutoCancel(true);
			// Creates an explicit intent for an Activity in your app
			Intent resultIntent = new Intent(service.context, Splash.class);
			// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 before
			// the new one is made.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(
					service.context, 0, resultIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager) service.context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Uri soundUri = android.media.RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION);
			// The sound is attached only when soundEnabled is exactly 1.
			if(Splash.soundEnabled==1){
				mBuilder.setSound(soundUri);
			}
			// unique identifier for this notification.
			mNotificationManager.notify(1, mBuilder.build());
		}

	}

	@SuppressLint("DefaultLocale")
	protected void handleResponse(String result) {
		// result is ignored; processing reads service.response, which postRequest set (null if the
		// request failed: then there is nothing to store or notify).
		if (service.response != null)
			processPosts();
	}

	@Override
	protected Object doInBackground(Object... params) {

		// The caller must pass a String[] as the params array itself, because an Object[] built
		// from separate arguments cannot be cast to String[].
		return postRequest((String[]) params);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object results) {

		handleResponse((String) results);

	}
}
