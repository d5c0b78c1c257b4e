package myutil;

import android.content.Context;
import android.database.Cursor;

import ir.pririvik.jokbazar.DatabaseHelper;
import ir.pririvik.jokbazar.Splash;

/**
 * Checks for new private messages when the main screen opens. MessageSyncTask stores them and
 * shows the "new messages" dialog on context, so context must be an Activity.
 */
public class ServiceStarter {
	static Context context;
	static String response;
	static DatabaseHelper db;
	static int newCount;

	public ServiceStarter(Context context) {
		ServiceStarter.context = context;
	}

	public void start() {
		db = new DatabaseHelper(context);
		newCount = 0;
		Cursor cu = db.getLatestMessage();
		cu.moveToFirst();
		db.close();
		// the server is asked only for messages after the latest stored msg_id
		int latest = 0;
		if (cu.getCount() > 0) {
			latest = cu.getInt(4);
		}
		String url = "http://service.example/app/get_message.php?id="
				+ Splash.userId + "&lastid=" + latest;
		new ConnectionChecker(context);
		if (ConnectionChecker.isOnline()) {
			new MessageSyncTask().execute(new String[]{url});
		}
	}
}
