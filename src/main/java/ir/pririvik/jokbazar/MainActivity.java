package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import ir.pririvik.imageloader.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import myutil.CategoryExpandableAdapter;
import myutil.ConnectionChecker;
import myutil.ServiceStarter;
import myutil.ServicesGetJok;
import myutil.TypefaceApplier;
import navdrawer.NavAdapter;
import navdrawer.NavItem;

/**
 * This class represents the main screen of the app.
 * Tabs with the different joke lists appear here to choose.
 *
 */
@SuppressLint({"NewApi", "SimpleDateFormat"})
public class MainActivity extends BaseFinishActivity implements ActionBar.TabListener {
	
	//Context used for dialogs, views and intents.
	public Context appContext = this;
	//Currently selected sort mode.
	int sortMode = 1;
	static int searchMode = 1;
	
	// Columns of the joke row currently being read.
	static int jokCategoryId;
	static int jokId;
	static int jokRowId;
	static int jokAuthorId;
	static String jokAuthorName;
	static String jokAuthorImage;
	static int jokRead;
	static String jokText;
	static String jokDate;
	static int jokScore;
	static String jokState;

	static int jokAuthorGold;
	static int jokLiked;
	static int jokCommentCount;
	static int profileUserId;
	static String searchQuery;
		
	private TypedArray drawerIcons;
	private String[] drawerItems;
	private Menu optionsMenu;
	List<String> categories;
	MenuItem refreshMenuItem;
	DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	RelativeLayout drawerPanel;
	ExpandableListView drawerList;
	myutil.CategoryExpandableAdapter drawerAdapter;
	List<String> drawerGroups;
	HashMap<String,List<String>> drawerChildren;
	private ArrayList<NavItem> drawerEntries;
	int loadCount;
	
	private ViewPager pager;
	static TextView vipText;
	static TextView topUserText;
	static ImageView vipLogoImage;
	ActionBar actionBar;
	// Tab titles
	private String[] tabTitles = { "دوستان", "خوانده نشده ها", "برگزیده های کل",
			"برگزیده های اخیر", "تازه ها" };

	DatabaseHelper jokDatabase; // Our own database.
	List newestJoks; // Holds the jokes of the newest list.
	List recentBestJoks; // Holds the jokes of the recent best list.
	List overallBestJoks; // Holds the jokes of the overall best list.
	List unreadJoks; // Holds the jokes of the unread list.
	List friendsJoks; //Contains the joks of the followed users.
	
	JokAdapter newestAdapter; // In charge of showing newest jokes in the list
								// view.
	JokAdapter recentBestAdapter; // In charge of showing recent best ones in
									// the list view.
	JokAdapter overallBestAdapter; // In charge of showing overall ones in the
									// list view.
	JokAdapter unreadAdapter; // In charge of showing unread ones in the
								// list view.
	JokAdapter friendsAdapter; //In charge of showing the friends' joks.
	static ListView listNewest; // The list view to keep the newest ones.
	static ListView listRecentBest; // The list view to keep the recent best ones.
	static ListView listOverallBest; // The list view to keep the overall ones.
	static ListView listUnread; // The list view to keep the unread ones.
	static ListView listFriends; //The list view to show the friends' joks.
	
	Boolean showAdsFlag = true;
	Dialog addPostDialog;
	ProgressBar progressBar;
	ProgressDialog progressDialog;
	Dialog settingsDialog;
	ImageLoader imageLoader;
	Boolean flagJ = true;
	int scoredPostScore;
	int scoredPostId; // Post id of the pending score update.
	int searchSubmitCount; // Counts search submits.
	public static int newJokeCount; // Jokes fetched by the background sync.
	Boolean soundFlag = true;
	int scoredAuthorId;
	int scoreChange;
	Boolean newestLoaded = true;
	Boolean otherLoaded = true;
	Boolean displayNotiFlag = true;
	String requestUrl; // URL requested by the sync task.
	Boolean syncUpdatesScores = false;
	File cacheDir;
	Boolean recentBestLoaded = false; // Set once the recent best list is loaded.
	Boolean overallBestLoaded = false; // Set once the overall best list is loaded.
	Boolean unreadLoaded = false; // Set once the unread list is loaded.
	Boolean newestLoadedFlag = false; // Set once the newest list is loaded.
	int pendingAction; // Action run by runPendingAction when online.
	String postReply;
	String syncReply;
	Boolean friendsLoaded = false;
	
	Boolean unusedFlagU = true;
	String loadingMessage; // Holds the currently displayed message during tasks.
	int postCategoryId;
	int syncedPostCount;
	int scrollOffset;
	int lastJokId;
	int itemCount;
	int loadedPages = 0;
	private PendingIntent alarmIntent; // Broadcast for ServicesGetJok, fired by the alarm.
	public static int alarmSet;
	int lastPosition;
	String postText;
	Boolean refreshingFlag = false; //Set after the first refresh; later refreshes download new joks.
	static Boolean enabledFlag = true;
	static TextView authorText;
	static ImageView logoImage; // Profile image of the user.
	static Button submitButton;
	static Button commentButton;
	private String pendingText = "";
	int currentCategory = 0;

	void onNavigationSelected(int group , int position) {
		
		switch(group) {
		
		// Group 0 positions index categories. Position 0 is the all-jokes entry, passed on as
		// category 0, which the loaders treat as no filter.
		case 0 :
			currentCategory = position;
		    newestLoadedFlag = false;
		    unreadLoaded = false;
		    friendsLoaded = false;
		    overallBestLoaded = false;
		    recentBestLoaded = false;
		    newestJoks = new ArrayList();
		    overallBestJoks = new ArrayList();
		    recentBestJoks = new ArrayList();
		    unreadJoks = new ArrayList();
		    friendsJoks = new ArrayList();
		    
            actionBar.setTitle(categories.get(position));
			
			// The showing tab reloads now; the others reload when they are next shown.
			new MainPageChangeListener(this).onPageSelected(pager.getCurrentItem());
			
			drawerLayout.closeDrawer(drawerPanel);
		break;
		
		case 1 :
			
		// Positions follow the order of the second drawer group built in initCategories: 0
		// settings, 1 rate, 2 share, 3 about, 4 help. The cases below are not in that order, so
		// match them by number.
		switch(position) {
		
		case 0:
			showSettingsDialog();
			drawerLayout.closeDrawer(drawerPanel);
			break;
		case 1 :
			Intent intent = new Intent(Intent.ACTION_EDIT,
			        Uri.parse("http://cafebazaar.ir/app/ir.pririvik.jokbazar"));
			startActivity(intent);
			drawerLayout.closeDrawer(drawerPanel);
			break; // Send to cafe bazaar.
		
		case 4 :
			startActivity(new Intent(appContext, Help.class));
			drawerLayout.closeDrawer(drawerPanel);
			break;
			
		case 3 :
			startActivity(new Intent(appContext, About.class));
			drawerLayout.closeDrawer(drawerPanel);
			break;
		
		case 2 :
			PackageManager pm = getPackageManager();
			List<ApplicationInfo> packages = pm.getInstalledApplications(0);
			String sourceDir = null;
			for (ApplicationInfo packageInfo : packages) {
			    if ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1)
			        continue;
			    if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
			        continue;
			    sourceDir = packageInfo.sourceDir;
			    if (sourceDir.contains("ir.pririvik.jokbazar"))
			        break;
			}
			// Share the apk
			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_SEND);
			intent2.setType("*/*");
			intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(
			        sourceDir)));
			startActivity(intent2);
			drawerLayout.closeDrawer(drawerPanel);
			break;
		}
		break;
		}
	}
	
	// commit writes synchronously; its result is ignored.
	void savePreference(String key, int value){
		SharedPreferences savedPreference = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = savedPreference.edit();
        editor.putInt(key, value);
        editor.commit();

   }

	/**
	 * Shows the add post dialog, or the rules dialog if they were not accepted yet.
	 */
	final void showAddPostDialog() {

		// A value of 0 means the rules are not accepted yet. In that case this call shows only the
		// rules dialog, not the post dialog.
		if (Splash.rulesAccepted == 0) {

			showRulesDialog();
		} else {

			addPostDialog = new Dialog(appContext);
			addPostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // must be called before set content
			addPostDialog.setContentView(R.layout.add_post);
			RelativeLayout addPostLayout = (RelativeLayout) addPostDialog.findViewById(R.id.rel_main_addpost);
			new TypefaceApplier().applyTypeface(appContext, addPostLayout);
			
			EditText editText = (EditText) addPostDialog.findViewById(R.id.add_post_edit_content);
			submitButton = (Button) addPostDialog.findViewById(R.id.add_post_btn_submit);
			Spinner catSpinner = (Spinner) addPostDialog.findViewById(R.id.add_post_spinner_cat);
			progressBar = (ProgressBar) addPostDialog.findViewById(R.id.progressBar1);
			progressBar.setVisibility(View.GONE);
			TextView resultText = (TextView) addPostDialog.findViewById(R.id.add_post_txt_result);

			editText.setText(pendingText);
			List<String> catList = new ArrayList<String>();
			
			// Starts at 1 to leave out the all-jokes entry, so spinner position p is category p +
			// 1.
			for (int i = 1; i < categories.size(); i++)
				catList.add(categories.get(i));

			catSpinner.setAdapter(new ArrayAdapter<String>(this,
					R.layout.list_group, R.id.lblListHeader, catList));
			catSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));

			submitButton.setOnClickListener(new PostTextClickListener(this, editText, resultText));

			addPostDialog.show();
		}

		}
	
	private void showRulesDialog(){
		
		Dialog rulesDialog = new Dialog(appContext);
		rulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // must be called before set content
		rulesDialog.setContentView(R.layout.ghavanin);
		RelativeLayout ghavaninLayout = (RelativeLayout) rulesDialog.findViewById(R.id.rel_main_ghavanin);
		new TypefaceApplier().applyTypeface(appContext, ghavaninLayout);
		TextView rulesText = (TextView) rulesDialog.findViewById(R.id.text_ghavanin1);
		Button rulesButton = (Button) rulesDialog.findViewById(R.id.btn_ghav_accept1);
		InputStream in_s = getResources().openRawResource(R.raw.ghav);
		String rules = "";
		// If reading fails, the rules text stays empty and the dialog still opens.
		try {
			rules = readStream(in_s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		rulesText.setText(rules);
		rulesButton.setOnClickListener(new ConfirmClickListener(this, rulesDialog));

		rulesDialog.show();
	}
	
	/**
	 * Show user a dialog to adjust the chunk limit, font size and notifications
	 */
	private void showSettingsDialog(){
		settingsDialog = new Dialog(appContext);
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // must be called before set content
		settingsDialog.setContentView(R.layout.setting);
		SeekBar chunkLimitBar = (SeekBar) settingsDialog.findViewById(R.id.seekBar_limit_setting);
		SeekBar fontSiseBar = (SeekBar) settingsDialog.findViewById(R.id.SeekBar_fontSize);
		Button okButton = (Button) settingsDialog.findViewById(R.id.btn_ok_setting);
		TextView limitText = (TextView) settingsDialog.findViewById(R.id.text_limit_setting);
		TextView fontSizeText = (TextView) settingsDialog.findViewById(R.id.Text_fontSize);
		CheckBox displayNoti = (CheckBox) settingsDialog.findViewById(R.id.check_displayNoti);
		CheckBox notiSoundCheckBox = (CheckBox) settingsDialog.findViewById(R.id.check_notiSound);
		limitText.setText("حداکثر تعداد جوک در هر بار دانلود :" + Splash.pageLimit);
		fontSizeText.setText("اندازه فونت : " + Splash.fontSize );
		// The font bar is offset by 12: size 12 is progress 0, and size 16 is progress 4. The page
		// limit bar below uses the value itself.
		fontSiseBar.setProgress(Splash.fontSize - 12);
		chunkLimitBar.setProgress(Splash.pageLimit);
		chunkLimitBar.setOnSeekBarChangeListener(new ChunkLimitSeekListener(this, limitText));
		fontSiseBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, fontSizeText));
		displayNoti.setChecked(Splash.displayMode == 1);
		notiSoundCheckBox.setChecked(Splash.soundEnabled == 1);
		okButton.setOnClickListener(new SettingsOkClickListener(this, displayNoti, notiSoundCheckBox));
		settingsDialog.show();
	}
	
	private void showNotificationDialog(){
		Log.d("noti_dialog", "");
		Dialog notiDialog = new Dialog(appContext);
		notiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // must be called before set content
		notiDialog.setContentView(R.layout.dialog_noti);
		TextView titleText = (TextView) notiDialog.findViewById(R.id.text_dialog_noti_title);
		TextView contentText = (TextView) notiDialog.findViewById(R.id.text_dialog_noti_content);
		Button button = (Button) notiDialog.findViewById(R.id.btn_dialog_noti);
		// The notice title, body and button text come from these Splash fields.
		titleText.setText(Splash.noticeTitle);
		contentText.setText(Splash.noticeMessage);
		button.setText(Splash.noticeButtonText);
		button.setOnClickListener(new OpenLinkClickListener(this, notiDialog));
		notiDialog.show();
	}

	
	@SuppressLint("SimpleDateFormat")
	final String getCurrentDateTime() {
		// Uses the device's default time zone and a 24-hour clock with zero-padded fields; for
		// example, 9:05:07 prints as 09:05:07.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(new Date()); 
	}
	
	private void initCategories(){
		
		drawerGroups = new ArrayList<String>();
		drawerChildren = new HashMap<String,List<String>>();
		drawerGroups.add("دسته بندی ها");
		drawerGroups.add("موارد دیگر");
		
		categories = new ArrayList<String>();
		categories.add("  همه جوک ها");
		categories.add("  جوک باحال");
		categories.add("  جوک سرکاری");
		categories.add("  جوک جمله سازی");
		categories.add("  جوک ورزشی");
		categories.add("  جوک دوستانه");
		categories.add("  جوک ضد پسر");
		categories.add("  جوک ضد دختر");
		categories.add("  جوک دانشویی");
		categories.add("  جوک حیوانات");
		categories.add("  جوک بیمزه");
		categories.add("  پ ن پ");
		categories.add("  دقت کردین؟");
		categories.add("  فک و فامیله داریم");
		categories.add("  مورد داشتیم ...");
		categories.add("  فانتزیم اینه");
		categories.add("  اعتراف میکنم");
		categories.add("  ضدحال یعنی");
		categories.add("  خاطرات خنده دار");
		categories.add("  ... چیست؟");
		categories.add("  جوک متفرقه");
		
		List<String> otherItems = new ArrayList<String>();
		otherItems.add("  تنظیمات");
		otherItems.add("  امتیاز به برنامه");
		otherItems.add("  ارسال برنامه به دیگران");
		otherItems.add("  درباره ما");
		otherItems.add("  راهنما");
		
		drawerChildren.put(drawerGroups.get(0), categories);
		drawerChildren.put(drawerGroups.get(1), otherItems);
		
	}
	
	/**
	 * Runs the pending action if the device is online, otherwise shows the
	 * connection error dialog.
	 */
	final void runPendingAction(){
		// The new instance is discarded; only the static isOnline result is used.
		new ConnectionChecker(appContext);
		if (ConnectionChecker.isOnline() == true) {
			// 1 syncs with requestUrl, 2 updates the score, 3 submits the post, and 4 opens the
			// comment screen. Any other value does nothing, even when online.
			switch(pendingAction){
			case 1 :
				startServerSync();
				break;
			case 2 : 
				new ScoreUpdateTask(MainActivity.this).execute(new String[0]);
				break;
			case 3 : 
				new PostSubmitTask(MainActivity.this).execute();
				break;
			case 4 :
				Intent intent = new Intent(appContext, Comment.class);
				appContext.startActivity(intent);
				break;
		
	}
		}else {
			showErrorDialog();
		}
	}
	
	// Decodes as UTF-8 and ends every line, the last one too, with "\n"; empty input gives "". The
	// stream is closed only after a successful read.
	public String readStream(InputStream is) throws IOException {
	    BufferedReader rd = new BufferedReader(new InputStreamReader(is, "utf-8"));
	    StringBuffer sb = new StringBuffer();
	    String line = null;
	    while ((line = rd.readLine()) != null) {
	        sb.append(line + "\n");
	    }
	    is.close();
	    return sb.toString();
	}
	
	// Appends to friendsJoks without clearing it, so callers must replace the list first or earlier
	// results stay in it. categoryId 0 searches every category.
	public void loadFriends(int categoryId, String where){
		
		Cursor c;
		if (categoryId == 0) 
			c = jokDatabase.getPostsWhere(where);
		else 
			c = jokDatabase.getPostsWhereInCategory(where, categoryId);
		
		// On an empty cursor, moveToFirst leaves it after the last row, so the loop never runs and
		// an empty adapter is set.
		c.moveToFirst();
		
		int i = 0;
		while (c.isAfterLast() == false) {

			i++;
			// Every query used by the loaders must return columns in this layout: 0 user_gold, 1
			// post_catid, 2 post_id, 3 user_name, 4 user_img, 5 post_content, 6 id, 7 post_auhorid,
			// 8 post_score, 9 post_state, 10 post_date, 11 post_like, 12 post_read, 13 post_cmcount.
			// The static fields are overwritten for each row, so after the loop they hold only the
			// last row read.
			jokAuthorGold = c.getInt(0);
			jokCategoryId = c.getInt(1);
			jokId = c.getInt(2);
			jokRowId = c.getInt(6);
			jokAuthorId = c.getInt(7);
			jokAuthorName = c.getString(3);
			jokAuthorImage = c.getString(4);
			jokText = c.getString(5);
			jokDate = c.getString(10);
			jokScore = c.getInt(8);
			jokState = c.getString(9);
			jokLiked = c.getInt(11);
			jokRead = c.getInt(12);
			jokCommentCount = c.getInt(13);

			// Create the item mapping
			friendsJoks.add(new JokItem(this, jokCategoryId, jokId, jokRowId,
					jokAuthorId, jokAuthorName, jokAuthorImage, jokText, jokDate,
					jokScore, jokState, jokLiked, jokRead,
					jokAuthorGold, jokCommentCount));

			// While Splash.connected is set, an ad row follows every fifth joke. For example, 12
			// jokes get ads after the 5th and 10th, giving 14 rows in all. The counter is local,
			// so numbering restarts on each call; the other loaders space ads the same way.
			if (i % 5 == 0) {
				if (Splash.connected) {
					friendsJoks.add(new CustomAdItemFactory(this));
				}
			}
			c.moveToNext();
		}
		
		c.close();
		jokDatabase.close();
		friendsLoaded = true;
		friendsAdapter = new JokAdapter(this, friendsJoks);
		listFriends.setAdapter(friendsAdapter);
	}
		
	@Override
	public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
		pager.setCurrentItem(arg0.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}
	
	// Appends to newestJoks. The category switch and the first refresh replace the list before
	// calling; otherwise rows would be listed twice. categoryId 0 means all categories.
	public void loadNewest(int categoryId) {

		Cursor c;
		if (categoryId == 0) 
		c = jokDatabase.getAllPosts();
		else
		c = jokDatabase.getPostsByCategory(categoryId);
		c.moveToFirst();

		int i = 0;
		while (c.isAfterLast() == false) {

			i++;
			jokAuthorGold = c.getInt(0);
			jokCategoryId = c.getInt(1);
			jokId = c.getInt(2);
			jokRowId = c.getInt(6);
			jokAuthorId = c.getInt(7);
			jokAuthorName = c.getString(3);
			jokAuthorImage = c.getString(4);
			jokText = c.getString(5);
			jokDate = c.getString(10);
			jokScore = c.getInt(8);
			jokState = c.getString(9);
			jokLiked = c.getInt(11);
			jokRead = c.getInt(12);
			jokCommentCount = c.getInt(13);

			// Create the item mapping
			newestJoks.add(new JokItem(this, jokCategoryId, jokId, jokRowId,
					jokAuthorId, jokAuthorName, jokAuthorImage, jokText, jokDate,
					jokScore, jokState, jokLiked, jokRead,
					jokAuthorGold, jokCommentCount));

			if (i % 5 == 0) {
				if (Splash.connected) {
					newestJoks.add(new CustomAdItemFactory(this));
				}
			}
			c.moveToNext();
		}

		c.close();
		jokDatabase.close();

		newestAdapter = new JokAdapter(this, newestJoks);
		listNewest.setAdapter(newestAdapter);

		newestLoaded = false;
		newestLoadedFlag = true;

	}
	
	// Does nothing before the menu is stored, or if the menu has no refresh item.
	public void setRefreshing( boolean isRefreshing){
		// Get our refresh item from the menu
	    if (optionsMenu != null) {
	    	
	        MenuItem m = optionsMenu.findItem(R.id.action_refresh);
	        if (m != null) {
	            if (isRefreshing) {
	                m.setActionView(R.layout.animate_action);
	            } else {
	                m.setActionView(null);
	            }
	        }
	    }
	}
		
	// categoryId 0 reads across all categories. Rows are appended to overallBestJoks as it stands.
	public void loadOverallBest(int categoryId) {

		Cursor c;
		if (categoryId == 0)
			c = jokDatabase.getAllPostsByScore();
		else 
			c = jokDatabase.getTopPostsByCategory(categoryId);
		
		c.moveToFirst();

		int i = 0;
		while (c.isAfterLast() == false) {

			i++;
			jokAuthorGold = c.getInt(0);
			jokCategoryId = c.getInt(1);
			jokId = c.getInt(2);
			jokRowId = c.getInt(6);
			jokAuthorId = c.getInt(7);
			jokAuthorName = c.getString(3);
			jokAuthorImage = c.getString(4);
			jokText = c.getString(5);
			jokDate = c.getString(10);
			jokScore = c.getInt(8);
			jokState = c.getString(9);
			jokLiked = c.getInt(11);
			jokRead = c.getInt(12);
			jokCommentCount = c.getInt(13);

			// Create the item mapping
			overallBestJoks.add(new JokItem(this, jokCategoryId, jokId,
					jokRowId, jokAuthorId, jokAuthorName, jokAuthorImage, jokText,
					jokDate, jokScore, jokState, jokLiked,
					jokRead, jokAuthorGold, jokCommentCount));

			if (i % 5 == 0) {

				if (Splash.connected) {

					overallBestJoks.add(new CustomAdItemFactory(this));
				}
			}
			c.moveToNext();
		}

		c.close();
		jokDatabase.close();

		overallBestAdapter = new JokAdapter(this, overallBestJoks);
		listOverallBest.setAdapter(overallBestAdapter);

		overallBestLoaded = true;
		otherLoaded = false;
	}
	
	// categoryId 0 reads across all categories. Rows are appended to recentBestJoks as it stands.
	public void loadRecentBest(int categoryId) {

		Cursor c;
		if (categoryId == 0) 
			c = jokDatabase.getTopPostsByScore();
		else
			c = jokDatabase.getHotPostsByCategory(categoryId);
		
		c.moveToFirst();

		int i = 0;
		while (c.isAfterLast() == false) {

			i++;
			jokAuthorGold = c.getInt(0);
			jokCategoryId = c.getInt(1);
			jokId = c.getInt(2);
			jokRowId = c.getInt(6);
			jokAuthorId = c.getInt(7);
			jokAuthorName = c.getString(3);
			jokAuthorImage = c.getString(4);
			jokText = c.getString(5);
			jokDate = c.getString(10);
			jokScore = c.getInt(8);
			jokState = c.getString(9);
			jokLiked = c.getInt(11);
			jokRead = c.getInt(12);
			jokCommentCount = c.getInt(13);

			// Create the item mapping
			recentBestJoks.add(new JokItem(this, jokCategoryId, jokId,
					jokRowId, jokAuthorId, jokAuthorName, jokAuthorImage, jokText,
					jokDate, jokScore, jokState, jokLiked,
					jokRead, jokAuthorGold, jokCommentCount));

			if (i % 5 == 0) {
						if (Splash.connected) {
							recentBestJoks.add(new CustomAdItemFactory(this));
						}
					}
			c.moveToNext();
		}

		c.close();
		jokDatabase.close();

		recentBestAdapter = new JokAdapter(this, recentBestJoks);
		listRecentBest.setAdapter(recentBestAdapter);
		recentBestLoaded = true;
		otherLoaded = false;
	}
	
	// categoryId 0 reads across all categories. Rows are appended to unreadJoks as it stands.
	public void loadUnread(int categoryId) {

		Cursor c;
		if (categoryId == 0) 
			c = jokDatabase.getUnreadPosts();
		else
			c = jokDatabase.getUnreadPostsByCategory(categoryId);
		
		c.moveToFirst();

		int i = 0;
		while (c.isAfterLast() == false) {

			i++;
			jokAuthorGold = c.getInt(0);
			jokCategoryId = c.getInt(1);
			jokId = c.getInt(2);
			jokRowId = c.getInt(6);
			jokAuthorId = c.getInt(7);
			jokAuthorName = c.getString(3);
			jokAuthorImage = c.getString(4);
			jokText = c.getString(5);
			jokDate = c.getString(10);
			jokScore = c.getInt(8);
			jokState = c.getString(9);
			jokLiked = c.getInt(11);
			jokRead = c.getInt(12);
			jokCommentCount = c.getInt(13);

			// Create the item mapping
			unreadJoks.add(new JokItem(this, jokCategoryId, jokId,
					jokRowId, jokAuthorId, jokAuthorName, jokAuthorImage, jokText,
					jokDate, jokScore, jokState, jokLiked,
					jokRead, jokAuthorGold, jokCommentCount));

			if (i % 5 == 0) {
				
					if (Splash.connected) {
						unreadJoks.add(new CustomAdItemFactory(this));
					}
				}
			c.moveToNext();
		}

		c.close();
		jokDatabase.close();
		unreadLoaded = true;
		unreadAdapter = new JokAdapter(this, unreadJoks);
		listUnread.setAdapter(unreadAdapter);
	}
	
	public void startServerSync() {

		new ServerSyncTask(this).execute(requestUrl);
	}
	
	public void scheduleAlarm() {
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		alarmSet = 0;

		// Set the alarm's trigger time to 11:00 a.m.
		Calendar calendar = Calendar.getInstance();
		// The trigger is 11:00 today even if that time has passed, in which case AlarmManager
		// fires at once. With the half-day interval it then repeats around 11:00 and 23:00.
		calendar.set(Calendar.HOUR_OF_DAY, 11);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		// Set the alarm to fire at 11:00 a.m., and repeat at intervals of
		// 12 hours

		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_HALF_DAY, alarmIntent);
	}

	public void cancelAlarm() {
		alarmSet = 0;
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(alarmIntent);
	}
	
	public void showErrorDialog(){
		// show error
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.title);
		builder.setMessage(R.string.message);
		builder.setIcon(R.drawable.error);
		builder.setPositiveButton(R.string.yes, new RetryPendingActionListener(this));
		builder.setNegativeButton(R.string.no, new DismissDialogListener(this));
		builder.show();
	}
	
	// super is not called, so back never closes the activity directly; leaving goes through the
	// dialog buttons.
	@Override
	public void onBackPressed() {

		AlertDialog.Builder dlg = new AlertDialog.Builder(MainActivity.this);

		dlg.setTitle("خروج");
		dlg.setMessage("کجا میخوای بری بودی حالا !");
		dlg.setIcon(R.drawable.exit);
		dlg.setPositiveButton("کار دارم بابا", new NotifyExitListener(this));
		
	    dlg.setNeutralButton("میخوام بهت امتیاز بدم", new RateAppClickListener(this));

		dlg.setNegativeButton("باشه یکم دیگه میمونم", new DismissListener(this));

		dlg.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		newJokeCount = 0; // The user sees the jokes the background sync counted.
		registerFinishReceiver();
		vipText = (TextView) findViewById(R.id.text_be_vip);
		topUserText = (TextView) findViewById(R.id.text_top_user);
		vipLogoImage = (ImageView) findViewById(R.id.list_question_img_logo1);
		
		Intent myIntent = new Intent(appContext, ServicesGetJok.class);
		// Request code 0 and an equal intent yield the same PendingIntent every time, so
		// cancelAlarm also removes an alarm set by an earlier instance. FLAG_UPDATE_CURRENT keeps
		// the existing one and replaces its extras.
		alarmIntent = PendingIntent.getBroadcast(appContext, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		imageLoader = new ImageLoader(appContext);
		jokDatabase = new DatabaseHelper(appContext);
		// The leading dot hides the folder from file listings that skip dot-files.
		cacheDir = new File(Environment.getExternalStorageDirectory(), ".jokbazar");
	
	    newestJoks = new ArrayList();
	    recentBestJoks = new ArrayList();
	    overallBestJoks = new ArrayList();
	    unreadJoks = new ArrayList();
	    friendsJoks = new ArrayList();
	    
	    // These lists are static and are rebuilt with this activity's context on every onCreate.
	    listNewest = new ListView(appContext);
	    listRecentBest = new ListView(appContext);
	    listOverallBest = new ListView(appContext);
	    listUnread = new ListView(appContext);
	    listFriends = new ListView(appContext);
	    
	    listNewest.setBackgroundResource(R.drawable.back_login);
	    listRecentBest.setBackgroundResource(R.drawable.back_login);
	    listOverallBest.setBackgroundResource(R.drawable.back_login);
	    listUnread.setBackgroundResource(R.drawable.back_login);
	    listFriends.setBackgroundResource(R.drawable.back_login);
	    
	    listNewest.setDivider(null);
	    listRecentBest.setDivider(null);
	    listOverallBest.setDivider(null);
	    listUnread.setDivider(null);
	    listFriends.setDivider(null);

	    //Vector of views used for pager slides.
	    Vector<ListView> vec = new Vector<ListView>();
	    // The order here fixes the page index of each list: 0 friends, 1 unread, 2 overall best, 3
	    // recent best, 4 newest. It matches tabTitles because onTabSelected passes the tab
	    // position straight to the pager. Reordering one without the other shows the wrong list
	    // under a tab.
	    vec.add(listFriends);
	    vec.add(listUnread);
	    vec.add(listOverallBest);
	    vec.add(listRecentBest);
	    vec.add(listNewest);
	    pager = (ViewPager) findViewById(R.id.pager_main);
	    ViewPagerAdapter adapter = new ViewPagerAdapter(this, appContext, vec);
	    pager.setAdapter(adapter);
	    
		actionBar = getSupportActionBar();
                
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Tabs are added in tabTitles order, so a tab's position equals its page index in the
		// pager.
		for (String tab_name : tabTitles) {
			actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
		}
		
		// The last tab holds the newest list.
		actionBar.setSelectedNavigationItem(4);
		
		//Show the settings Dialog
		if (Splash.firstRun == 0)
		    showSettingsDialog();
		else
		{
			// Reached only when Splash.firstRun is nonzero. On first run the settings dialog opens
			// instead, and the newest list stays empty here.
			loadNewest(currentCategory);
		}
		
		pager.setOnPageChangeListener(new MainPageChangeListener(this));

		drawerItems = getResources().getStringArray(R.array.nav_drawer_items);
		drawerPanel = (RelativeLayout) findViewById(R.id.drawer);
        drawerIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.expandableListView1);
		initCategories();
	    drawerAdapter = new CategoryExpandableAdapter(this, drawerGroups, drawerChildren);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnChildClickListener(new ChildClickListener(this));

		drawerEntries = new ArrayList<NavItem>();
		
		for(int i = 0; i < 1; i++)
	        drawerEntries.add(new NavItem(drawerItems[i], drawerIcons.getResourceId(i, -1)));
	 
	    // Recycle the typed array
	    drawerIcons.recycle();
	 
	    // Nav drawer list adapter; it is not attached to any view
	    NavAdapter adapter2 = new NavAdapter(getApplicationContext(), drawerEntries);
	    
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		drawerToggle = new DrawerToggle(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name);	
		
		logoImage = (ImageView) findViewById(R.id.image_logo_mainmenu);
		authorText = (TextView) findViewById(R.id.text_author_mainmenu);
		authorText.setText(Splash.userName);
		if (Splash.userGold == 1) {
			authorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip, 0,
					0, 0);
		} else {
			authorText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					0, 0);
		}
		
		logoImage.setOnClickListener(new UserPanelClickListener(this));
		drawerLayout.setDrawerListener(drawerToggle);

		if (Splash.userGold == 1) {
			vipText.setVisibility(View.GONE);
			vipLogoImage.setVisibility(View.GONE);
		} else {
			vipText.setVisibility(View.VISIBLE);
			vipLogoImage.setVisibility(View.VISIBLE);
		}

		vipText.setOnClickListener(new VipUserPanelClickListener(this));
		topUserText.setOnClickListener(new TopUserClickListener(this));
		
		//Started with a text to post: show the add post dialog
		if (getIntent().getExtras() != null) {

			// The extra key must be spelled exactly as the sender writes it; changing it here
			// alone drops the text.
			pendingText = getIntent().getExtras().getString("defult_text");
			if (!getIntent().getBooleanExtra("EXIT", false)) // leaving: no dialog to leak
	  			showAddPostDialog();

			if (getIntent().getBooleanExtra("EXIT", false))
				finish();
		}
				
		new TypefaceApplier().applyTypeface(appContext, drawerLayout);
		
		// The notice shows once per app version and never on first run. Storing appVersion under
		// seem_dialog keeps it hidden until appVersion increases.
		if (Splash.seemDialog < Splash.appVersion && Splash.firstRun > 0) {
			showNotificationDialog();
			savePreference("seem_dialog", Splash.appVersion);
		}
		
		new ServiceStarter(appContext).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Kept so setRefreshing can find the refresh item. Until this runs, setRefreshing does
		// nothing.
		this.optionsMenu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		
		SearchView searchView =
		        (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
	    searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));
		    
		refreshMenuItem = menu.findItem(R.id.action_refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;
		
		// The drawer toggle gets the item first, so a tap on the home button never reaches the
		// switch.
		if (drawerToggle.onOptionsItemSelected(item))
		     handled = true;
		
		else{
		switch (item.getItemId()) {
		
	    case R.id.action_refresh:
	    
		    if (refreshingFlag == false) {
			newestJoks = new ArrayList();
			loadNewest(currentCategory);
			refreshMenuItem.setTitle("");
			refreshingFlag = true;

		   } else {

			setRefreshing(true);

			// Column 2 of the latest post is sent as min; with no rows it stays 0. For example,
			// 340 and a page limit of 20 request min=340&limit=20.
			Cursor c2 = jokDatabase.getLatestPost();
			c2.moveToFirst();
			jokDatabase.close();
			int latestId = 0;
			if (c2.getCount() > 0)
				latestId = c2.getInt(2);
			c2.close();
			loadingMessage = "در حال دانلود جوک های جدید ...";
			requestUrl = "http://humor-api.example/app/get_newjok.php?min="
					+ latestId + "&limit=" +  Splash.pageLimit;
			pendingAction = 1;
			runPendingAction();
		   }
	
		break;
		
		case R.id.action_add_post :
			showAddPostDialog();
		    break;
	    }
		
		handled = super.onOptionsItemSelected(item);
	
	}
	    return handled;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after state restore so the drawer indicator matches whether the drawer was left
		// open.
		drawerToggle.syncState();
	} 
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Must stay paired with activityStop in onStop.
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    // Stop the analytics tracking
	    EasyTracker.getInstance(this).activityStop(this);
	}

}
