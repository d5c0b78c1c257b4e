/*
 * Shows the comments of one post and lets the user send a new one. onCreate stores itself in the
 * static context, builds the database helper, the image loader and an empty comments list, and
 * then calls loadComments. loadComments forms the request address from the static postId and runs
 * CommentLoader in the background. Much of the state lives in static fields shared with the
 * background tasks and listeners, so a newly created screen overwrites the values of an earlier
 * one.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import ir.pririvik.imageloader.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import myutil.ConnectionChecker;

public class Comment extends Activity {


	/**
	 * Reads the static postId, so that value must be set before the activity starts; if it is
	 * never assigned it stays 0, and 0 goes into the query.
	 */
	public static void loadComments()
	{
		postUrl = "http://app-server.example/app/get_cm.php?post_id=" + postId;
		new CommentLoader().execute(new String[]{postUrl});
	}

	/**
	 * Formats the current moment in the default time zone as year-month-day followed by a 24-hour
	 * time with seconds. The lint suppression covers building the pattern without an explicit
	 * locale.
	 */
	@SuppressLint("SimpleDateFormat")
	final String currentTime()
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    return f.format(new Date());
	}
	
	/**
	 * Starts PostCommentTask only when a connection is reported. Otherwise it shows the dialog,
	 * which offers retry or exit.
	 */
	final void postComment()
	{
		ConnectionChecker objConnectionChecker = new ConnectionChecker(this.context);
		if (objConnectionChecker.isOnline())
		{

			new PostCommentTask(Comment.this).execute(new String[0]);

		}
		else
		{
			showErrorDialog();
		}
	}

	/**
	 * Adds a newline after each line read, so any non-empty result ends with one and an empty
	 * stream gives an empty string; Login.readStream, by contrast, joins lines with nothing
	 * between them. The stream is closed in finally even if reading throws.
	 */
	public String readStream(InputStream is) throws IOException {
	    BufferedReader bfrReader = new BufferedReader(new InputStreamReader(is, "utf-8"));
	    String line = null;
	    StringBuffer strStringBuffer = new StringBuffer();
	    try {
	    	while ((line = bfrReader.readLine()) != null) {
	    		strStringBuffer.append(line + "\n");
	    	}
	    } finally {
	    	is.close();
	    }
	    return strStringBuffer.toString();
	}
	
	public void showErrorDialog()
	{
		AlertDialog.Builder objAlertDialog = new AlertDialog.Builder(this);  
		objAlertDialog.setTitle(R.string.title);
		objAlertDialog.setMessage(R.string.message);
		objAlertDialog.setIcon(R.drawable.error);
		objAlertDialog.setPositiveButton(R.string.yes,new CommentRetryListener(this));
		objAlertDialog.setNegativeButton(R.string.no,new CommentExitListener(this));
		objAlertDialog.show();
	}

	
	static ListView commentList;
	static DatabaseHelper storage;
	static ImageLoader imageLoader;
	static Context context;
	static String postUrl;
 	static String commentDate;
 	static String authorName;
 	static String commentText;
 	static String avatarUrl;
 	static String nameValue;
 	static String mailAddress;
 	static String reportUrl;
 	static int postId;
 	static int startIndex;
 	static int endIndex;
 	static int count;
 	static int pageIndex;
 	static int pageCount;
 	static int limit;
 	static int offset;
 	static ProgressDialog progressDialog;
 	static String jsonText;
 	static String commentResult;
 	static int commentCount;
 	static int reportId;
 	static String contentText, date, userName, userImage;
 	static int userId, userGold, commentId;
 	static List comments;
 	Button sendBtn;
 	EditText commentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		this.context = this;
		commentList = (ListView)findViewById(R.id.list_cm1);
		storage = new DatabaseHelper(this);
		imageLoader = new ImageLoader(context);
		commentList.setBackgroundResource(R.drawable.back_login);
		comments = new ArrayList();
		sendBtn = (Button)findViewById(R.id.btn_cm_send1);
		commentEdit = (EditText)findViewById(R.id.edit_cm_send1);
		loadComments();

		sendBtn.setOnClickListener(new CommentSubmitListener(this));
		
	}
	
}
