/*
 * Builds the per-user score URL and starts a CommentScoreInitTask on construction. submit() then
 * launches a CommentScoreTask that fills and reads the fields below.
 */
package myutil;

import android.content.Context;

import ir.pririvik.jokbazar.DatabaseHelper;
import ir.pririvik.jokbazar.Splash;

public class CommentScoreLoader {

    Boolean ready;
    Context context;
    int offset = 0;
    String url;
    DatabaseHelper db;
    /**
     * Written by CommentScoreTask's fetch step and read by its save step.
     */
    String responseBody;
    int count;

    public CommentScoreLoader(Context context) {
        this.context = context;
        db = new DatabaseHelper(context);
        url = "http://content-server.example/app/update_score_cm.php?id="+ Splash.userId;
		new CommentScoreInitTask(this).execute(new String[0]);
    }

    public void submit() {
    	new CommentScoreTask(this).execute(new String[]{url});
    }

}
