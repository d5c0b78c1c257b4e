package myutil;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the connection off the UI thread, then lets HotJokLoader fetch the hot jokes.
 */
class HotJokInitTask extends AsyncTask<String, Void, Boolean> {
	final HotJokLoader owner;

	HotJokInitTask(HotJokLoader loader) {
		owner = loader;
	}

	/** A network is up and the internet answers, as ConnectionCheckTask checks it at start. */
	static Boolean isReachable(Context context) {
		new ConnectionChecker(context);
		if (!ConnectionChecker.isOnline()) {
			return false;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					"http://www.google.com").openConnection();
			connection.setConnectTimeout(3000);
			connection.connect();
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return isReachable(owner.context);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		owner.ready = result;
		if (owner.ready) {
			owner.load();
		}
	}
}
