/*
 * Posts a follow request on a worker thread, sending the current user's id and following string
 * from Splash, plus the target id and follower string from static fields that must be set before
 * execute. The response stream, or null if anything failed, reaches onFollowResponse on the UI
 * thread. That method is empty here, so a subclass supplies the handling, and readResponse can
 * turn the stream into text.
 */
package myutil;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import ir.pririvik.jokbazar.Splash;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class FollowTask extends AsyncTask<String, String, InputStream> {

	/**
	 * Set before execute; sent as target_userid.
	 */
	public static int targetUserId;
	public static String targetFollowers;

	public static Context context ;
	public static Boolean followEnabled = true;
	@Override
	protected InputStream doInBackground(String... params) {
		// The params are passed on, but the request is built only from the static fields.
		return sendFollowRequest(params);
	}

	protected InputStream sendFollowRequest(String... params) {

		List<NameValuePair> postAttributes2 = new ArrayList<NameValuePair>();
		postAttributes2.add(new BasicNameValuePair("my_userid", Splash.userId
				+ ""));
		postAttributes2.add(new BasicNameValuePair("target_userid",
				targetUserId + ""));
		postAttributes2.add(new BasicNameValuePair("my_following", Splash.userFollowing));
		postAttributes2.add(new BasicNameValuePair("target_followers", targetFollowers));
		InputStream inputStream = null;
		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://humor-app.example/app/do_follow.php");
			// The form fields are URL-encoded as UTF-8.
			httppost.setEntity(new UrlEncodedFormEntity(postAttributes2, "UTF-8"));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();

			inputStream = entity.getContent();
			Log.e("pass 1", "connection success ");
		} catch (Exception e) {
			Log.e("Fail 1", e.toString());

		}
		return inputStream;
	}

	@Override
	protected void onPostExecute(InputStream inputStream) {
		// Runs on the UI thread once doInBackground has returned.
		onFollowResponse(inputStream);
	}

	protected void onFollowResponse(InputStream inputStream){

	}
	/**
	 * Adds a newline after every line, so a body "a\nb" comes back as "a\nb\n". It closes the
	 * stream after reading. A null stream, which is what a failed request gives, must be checked
	 * by the caller first.
	 */
	public String readResponse(InputStream inputStream) throws IOException {
		BufferedReader rd = new BufferedReader(new InputStreamReader(
				inputStream, "utf-8"));
		String line = "";
		StringBuffer response = new StringBuffer();
		while ((line = rd.readLine()) != null) {
			response.append(line + "\n");
		}
		inputStream.close();

		return response.toString();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
