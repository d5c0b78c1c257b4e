/*
 * Lists either the followers of one user or the users someone follows, chosen by the static
 * showFollowers flag, which must be set before launch because onCreate unboxes it. onCreate picks
 * one of two escaped titles and then calls checkConnectionAndLoad. That method either calls
 * loadFriends or shows a retry-or-exit dialog. loadFriends builds a where value and runs
 * FriendsListTask on the resulting address.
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

import myutil.ConnectionChecker;

public class FriendsList extends Activity {


	public void loadFriends()
	{
		friendItems = new ArrayList();
		if (showFollowers)
		{
			// For followers the value is the user's own token; userId 7, for example, gives "u7,".
			whereClause = "u" + userId + ",";
		}
		else
		{
			// turns the "u<id>," list into a "user_id=<id> OR ..." condition
			String u = followingIds.replace("u", "user_id=").replace(",", " OR ");
			// Here followingIds such as "u3,u5," first becomes "user_id=3 OR user_id=5 OR ", and
			// cutting the last three characters leaves "user_id=3 OR user_id=5 " with a trailing
			// space. followingIds must hold at least one id, because an empty string gives
			// substring a negative end and it throws.
			whereClause = u.substring(0, u.length()-3);
		}
		String followingUrl = "http://app-server.example/app/get_userfollowing.php?where=" + whereClause;
		FriendsListTask followingTask = new FriendsListTask(FriendsList.this);
		followingTask.execute(new String[] { followingUrl });
	}
	
	final void checkConnectionAndLoad()
	{
		ConnectionChecker objConnectionChecker = new ConnectionChecker(this.context);
		Boolean isOnline = objConnectionChecker.isOnline();
		if (isOnline)
		{
			loadFriends();
		}
		else
		{
			showErrorDialog();
		}
	}
	
	public void showErrorDialog()
	{
		AlertDialog.Builder objAlertDialog = new AlertDialog.Builder(this);  
		objAlertDialog.setTitle(R.string.title);
		objAlertDialog.setMessage(R.string.message);
		objAlertDialog.setIcon(R.drawable.error);
		objAlertDialog.setPositiveButton(R.string.yes,new FriendsListRetryListener(this));
		objAlertDialog.setNegativeButton(R.string.no,new FriendsListExitListener(this));
		objAlertDialog.show();
	}
	
	TextView titleView;
	ListView friendsListView;
	Context context = this;
	static List friendItems;
	public static int userId;
	public static Boolean showFollowers;
	public static String followingIds;
	String replyJson;
	String whereClause;
	ProgressDialog progressDialog;
	static ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_list);
		titleView = (TextView)findViewById(R.id.text_frinds_title);
		friendsListView = (ListView)findViewById(R.id.list_friends);
		imageLoader = new ImageLoader(context);
		if (!showFollowers)
			titleView.setText("\u062f\u0648\u0633\u062a\u0627\u0646");
		else
			titleView.setText("\u062f\u0648\u0633\u062a\u062f\u0627\u0631\u0627\u0646");
		checkConnectionAndLoad();
	}
}
