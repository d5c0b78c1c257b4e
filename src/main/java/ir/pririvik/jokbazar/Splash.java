/*
 * Startup activity. It forwards shared text to the main screen intent, creates a hidden folder on
 * external storage, prepares the local database, runs a one-time column upgrade and loads saved
 * preferences into static fields. It then sizes the logo to the screen and starts a connection
 * check task. Settings and the user profile live in public static fields that other screens read
 * directly: loadSettings and loadUserProfile fill them from default SharedPreferences, and
 * parseUserJson fills them from the server reply in jsonResponse and writes them back. After a
 * failed connection, showErrorDialog offers the retry and exit choices.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Splash extends Activity
{

	/**
	 * This activity, kept as a Context for the helpers and tasks it creates.
	 */
	Context context = this;

	ImageView logoView;

	// Counter last id of post
	public static int lastId;

	int tempUserNumber;

	int congratsCount;

	static Boolean connected = false;

	static Boolean reloaded = false;

	static Boolean enabled = true;

	ProgressBar progressBar;

	// Save data
	private void saveInt(String name, int data)
	{
		// Each call opens an editor and commits one key synchronously, so parseUserJson's long run
		// of save calls writes preferences once per key.
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		editor = settings.edit();
		editor.putInt(name, data);
		editor.commit();
	}

	private void saveString(String name, String data)
	{
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		editor = settings.edit();
		editor.putString(name, data);
		editor.commit();
	}

	public static int pageLimit;

	public static int firstRun;

	public static int fontSize;

	public static int displayMode;

	public static int soundEnabled;

	public static int seemNotification;

	public static int seemDialog;

	public static int rulesAccepted = 0;

	public static int rate;

	public static int upgradeVersion;

	private void loadSettings()
	{
		// Each key falls back to a default when absent: a fresh install gets last id 0, page limit
		// 500, font size 16, display mode 1 and sound 1. The saved name and password fill both the
		// pref copies and the live userName and userPass.
		SharedPreferences settings;
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		lastId = settings.getInt("last_id", 0);
		firstRun = settings.getInt("first", 0);
		// up6 stays 0 until onCreate's one-time upgrade saves 1.
		upgradeVersion = settings.getInt("up6", 0);
		pageLimit = settings.getInt("limit", 500);
		fontSize = settings.getInt("size", 16);
		displayMode = settings.getInt("display", 1);
		soundEnabled = settings.getInt("sound", 1);
		userName = prefUserName = settings.getString("user_name", "");
		userPass = prefUserPass = settings.getString("user_pass", "");
		congratsCount = settings.getInt("tabrik", 0);
		seemNotification = settings.getInt("seem_noti", 0);
		seemDialog = settings.getInt("seem_dialog", 0);
		rulesAccepted = settings.getInt("ghavanin", 0);
		rate = settings.getInt("rate", 0);
	}

	// Personal settings
	public static int followersCount;

	public static int followingCount;

	public static int userId;

	public static int userPostCount;

	public static int userScore;

	public static int userGold;

	public static int notificationVersion;

	public static String prefUserName;

	public static String prefUserPass;

	public static String userName;

	public static String userMail;

	public static String userDate;

	public static String userPostLike;

	public static String userPass;

	public static String userState;

	public static String userSerial;

	public static String userImage;

	public static String userWall;

	public static String userBio;

	public static String userFollowers;

	public static String userFollowing;

	// Load the saved user profile
	final void loadUserProfile()
	{
		SharedPreferences settings;
		// Defaults when nothing was saved are user id 1, zero counts and empty strings.
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		userId = settings.getInt("user_id", 1);
		userName = settings.getString("user_name", "");
		userMail = settings.getString("user_mail", "");
		userDate = settings.getString("user_date", "");
		userPostCount = settings.getInt("user_postcount", 0);
		userPostLike = settings.getString("user_postlike", "");
		userPass = settings.getString("user_pass", "");
		userState = settings.getString("user_state", "");
		userScore = settings.getInt("user_score", 0);
		userGold = settings.getInt("user_gold", 0);
		userSerial = settings.getString("user_serial", "");
		userImage = settings.getString("user_image", "");
		userWall = settings.getString("user_wall", "");
		userBio = settings.getString("user_bio", "");
		userFollowers = settings.getString("user_followers", "");
		userFollowing = settings.getString("user_following", "");
	}

	// Json response
	String jsonResponse;

	// custom_ad.php reply and its parts
	String sourceText, adFlagText, adImagesText, adLinksText, notificationText, noticeText;

	String extraText;

	public static int appVersion;

	public static String notificationMessage;

	public static String notificationUrl;

	public static String noticeTitle;

	public static String noticeMessage;

	public static String noticeButtonText;

	public static String noticeLinkUrl;

	// Stream reader
	public String readStream(InputStream is) throws IOException
	{
		// Decodes the stream as UTF-8 and joins the lines without separators. The stream is closed
		// in finally even when reading fails, and the IOException reaches the caller.
		StringBuffer data = new StringBuffer();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is,
				"utf-8"));
		String line = null;
		try
		{
			while ((line = reader.readLine()) != null)
				data.append(line);
		}
		finally
		{
			is.close();
		}
		return data.toString();
	}

	// Retry-Exit Dialog Listener
	public void showErrorDialog()
	{
		// Yes runs RetryDialogListener and No runs ExitDialogListener, each holding this activity.
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(R.string.title);
		ad.setMessage(R.string.message);
		ad.setIcon(R.drawable.error);
		ad.setPositiveButton(R.string.yes, new RetryDialogListener(this));
		ad.setNegativeButton(R.string.no, new ExitDialogListener(this));
		ad.show();
	}

	// Intents
	Intent mainIntent;

	String keyP;

	String keyO;

	String keyQ;

	String keyR;

	String keyS;

	public static String[] adImageUrls;

	public static String[] adLinkUrls;

	// JSON User Parser
	String starLevel;

	public static Boolean adsEnabled = false;

	// Start the app
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The main intent is created first so shared text can be attached to it before startup
		// continues.
		mainIntent = new Intent(context, MainActivity.class);
		// Share jok Intent filter
		if (getIntent().getExtras() != null)
		{
			Intent intent = getIntent();
			// Text received through a share (ACTION_SEND) is carried to the main screen as the
			// defult_text extra.
			if (intent.getAction().equals(Intent.ACTION_SEND))
			{
				mainIntent.putExtra("defult_text", intent.getStringExtra(Intent.EXTRA_TEXT));
			}
		}
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard, ".jokbazar");
		if (!dir.exists())
			dir.mkdirs();
		// Activity
		setContentView(R.layout.activity_splash);
		// Create SQLite Database
		database = new DatabaseHelper(context);
		// The database step and both image copies share one try, so an IOException in
		// prepareDatabase skips the copies; errors are only printed and startup goes on.
		try
		{
			database.prepareDatabase();
			database.copyUserLogoImage();
			database.copyUserWallImage();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		loadSettings();
		// One-time migration: when up6 is 0, add the comment count column, set post_cmcount to 0
		// on every post, then save up6 = 1 so later starts skip it. loadSettings must run first
		// because it sets upgradeVersion.
		if (upgradeVersion == 0)
		{
			database.addPostCommentCountColumn();
			database.close();
			ContentValues values = new ContentValues();
			values.put("post_cmcount", 0);
			database.updateAllPosts(values);
			database.close();
			upgradeVersion = upgradeVersion + 1;
			saveInt("up6", upgradeVersion);
		}
		// Layout
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		// The spinner drawable is tinted by multiplying it with the given opaque ARGB colour, and
		// the bar starts hidden.
		progressBar.getIndeterminateDrawable().setColorFilter(0xFF60A9F3,
				PorterDuff.Mode.MULTIPLY);
		progressBar.setVisibility(View.GONE);
		logoView = (ImageView) findViewById(R.id.image_logo_slash);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		ViewGroup.LayoutParams params = logoView.getLayoutParams();
		// The logo scales with the screen: on a 1920 x 1080 display the height is 1920 / 5.75 =
		// 333 and the width 1080 / 2.36 = 457 pixels, both truncated.
		params.height = (int) (displaymetrics.heightPixels / 5.75);
		params.width = (int) (displaymetrics.widthPixels / 2.36);
		logoView.setLayoutParams(params);
		// Check Connection
		Toast
				.makeText(context, "در حال بررسی ارتباط با اینترنت ...",
						Toast.LENGTH_SHORT).show();
		// Startup continues in ConnectionCheckTask, which is given this activity.
		new ConnectionCheckTask(this).execute(new String[0]);
	}

	DatabaseHelper database;

	public void parseUserJson()
	{
		try
		{
			// Every entry of the item array overwrites the same static fields, so when there are
			// several entries the last one wins.
			JSONObject userJson = new JSONObject(jsonResponse);
			JSONArray jsonArray = userJson.optJSONArray("item");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Numeric fields arrive as strings and are converted with Integer.parseInt.
				userId = Integer.parseInt(jsonObject.optString("user_id"));
				userName = jsonObject.optString("user_name");
				userMail = jsonObject.optString("user_mail");
				userDate = jsonObject.optString("user_date");
				userPostCount = Integer.parseInt(jsonObject
						.optString("user_postcount"));
				userPostLike = jsonObject.optString("user_postlike");
				userPass = jsonObject.optString("user_pass");
				userState = jsonObject.optString("user_state");
				userScore = Integer.parseInt(jsonObject
						.optString("user_score"));
				userGold = Integer
						.parseInt(jsonObject.optString("user_gold"));
				userSerial = jsonObject.optString("user_serial");
				userImage = jsonObject.optString("user_image");
				userWall = jsonObject.optString("user_wall");
				userBio = jsonObject.optString("user_bio");
				userFollowers = jsonObject.optString("user_followers");
				userFollowing = jsonObject.optString("user_following");
			}
			// Compute user followers and following counters and save it
			if (userFollowers.length() == 0)
				followersCount = 0;
			else
			{
				followersCount = userFollowers.split(",").length;
			}
			if (userFollowing.length() == 0)
				followingCount = 0;
			else
			{
				followingCount = userFollowing.split(",").length;
			}
			// Save settings
			saveInt("user_id", userId);
			saveInt("user_postcount", userPostCount);
			saveInt("user_score", userScore);
			saveInt("user_gold", userGold);
			saveString("user_name", userName);
			saveString("user_mail", userMail);
			saveString("user_date", userDate);
			saveString("user_postlike", userPostLike);
			saveString("user_pass", userPass);
			saveString("user_state", userState);
			saveString("user_serial", userSerial);
			saveString("user_image", userImage);
			saveString("user_wall", userWall);
			saveString("user_bio", userBio);
			saveString("user_followers", userFollowers);
			saveString("user_following", userFollowing);
			saveInt("user_followers_num", followersCount);
			saveInt("user_following_num", followingCount);
			// User level check
			if (userScore < 100)
				starLevel = "star0";
			// Score bands map to star levels: below 100 is star0, 100 to 999 star1, on up to star6
			// at 30000 and above. For example, 2500 falls in 1000 to 2999 and gives star2.
			if ((userScore >= 100) && (userScore < 1000))
				starLevel = "star1";
			if ((userScore >= 1000) && (userScore < 3000))
				starLevel = "star2";
			if ((userScore >= 3000) && (userScore < 7000))
				starLevel = "star3";
			if ((userScore >= 7000) && (userScore < 15000))
				starLevel = "star4";
			if ((userScore >= 15000) && (userScore < 30000))
				starLevel = "star5";
			if (userScore >= 30000)
				starLevel = "star6";
			// The server is told of a level change only when the stored state differs and the user
			// is not unregistered. userState is updated in memory first, but this new value is not
			// saved to preferences here.
			if (!userState.equals(starLevel)
					&& !userState.equals("unregistered"))
			{
				userState = starLevel;
				new myutil.UserStateUpdateTask().execute(new String[0]);
			}
		}
		catch (JSONException e)
		{
			// A malformed reply is only logged; fields parsed before the error keep their new
			// values, and nothing is saved.
			Log.e("Error", e.toString());
		}
	}

}
