package myutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.pririvik.jokbazar.DatabaseHelper;
import ir.pririvik.jokbazar.Splash;

/**
 * Fired by the alarm that MainActivity.scheduleAlarm sets: fetches the jokes newer than the saved
 * last_id, and PostSyncTask stores them and may notify. The alarm can start a fresh process, so the
 * settings are read here from the preferences that Splash saves.
 */
public class ServicesGetJok extends BroadcastReceiver {
	Context context;
	String response;
	String responseBody;
	int count;
	int jokCount;
	DatabaseHelper db;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		db = new DatabaseHelper(context);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Splash.lastId = settings.getInt("last_id", 0);
		Splash.pageLimit = settings.getInt("limit", 500);
		Splash.displayMode = settings.getInt("display", 1);
		Splash.soundEnabled = settings.getInt("sound", 1);
		new ConnectionChecker(context);
		if (ConnectionChecker.isOnline()) {
			new PostSyncTask(this).execute(new String[]{"http://humor-api.example/app/get_newjok.php?min="
					+ Splash.lastId + "&limit=" + Splash.pageLimit});
		}
	}

	void savePreference(String key, int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}
}
