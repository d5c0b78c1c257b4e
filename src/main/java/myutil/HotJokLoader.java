/*
 * Holds the hot-post URL and shared state and starts a HotJokInitTask when built. load() then runs
 * a HotJokFetchTask that fills responseBody and jokCount and writes to db.
 */
package myutil;

import android.content.Context;

import ir.pririvik.jokbazar.DatabaseHelper;

public class HotJokLoader {

    Boolean ready;
    Context context;
    int offset = 0;
    String url;
    DatabaseHelper db;
    String responseBody;
    int jokCount;

    public HotJokLoader(Context context) {
        this.context = context;
        db = new DatabaseHelper(context);
        url = "http://content-server.example/app/get_hotjok.php?limit=200";
		new HotJokInitTask(this).execute(new String[0]);
    }

    public void load() {
        new HotJokFetchTask(this).execute(new String[]{url});
    }

}
