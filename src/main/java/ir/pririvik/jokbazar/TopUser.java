/*
 * Screen listing top users. onCreate reuses the friends-list layout with its own title, creates a
 * static image loader and calls loadUsers. loadUsers starts a TopUserFetchTask when a connection
 * is available and otherwise shows a retry or exit dialog. fetchTopUsers replaces the static users
 * list with a new empty one before each fetch.
 */
package ir.pririvik.jokbazar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import ir.pririvik.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopUser extends Activity
{

	final void loadUsers()
	{
		// The checker instance is discarded; only the static isOnline result is used afterwards.
		new myutil.ConnectionChecker(context);
		if (myutil.ConnectionChecker.isOnline())
			fetchTopUsers();
		else
			showErrorDialog();
	}

	public static int pageIndex;

	public static String sortOrder;

	static List users;

	ProgressDialog progressDialog;

	public static Boolean loaded;

	public void fetchTopUsers()
	{
		users = new ArrayList();
		TopUserFetchTask task = new TopUserFetchTask(this);
		String[] urls =
		{ "http://backend.example/app/get_topuser" };
		task.execute(urls);
	}

	// Retry-Exit Dialog Listener
	public void showErrorDialog()
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(R.string.title);
		ad.setMessage(R.string.message);
		ad.setIcon(R.drawable.error);
		// Yes goes to TopUserRetryListener and No to TopUserExitListener, each holding this
		// activity.
		ad.setPositiveButton(R.string.yes, new TopUserRetryListener(this));
		ad.setNegativeButton(R.string.no, new TopUserExitListener(this));
		ad.show();
	}

	// Layout
	TextView titleView;

	String replyJson;

	String subtitleText;

	Context context = this;

	ListView userListView;

	static ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_list);
		titleView = (TextView) findViewById(R.id.text_frinds_title);
		titleView.setText("کاربران برتر");
		userListView = (ListView) findViewById(R.id.list_friends);
		imageLoader = new ImageLoader(context);
		loadUsers();
	}

}
