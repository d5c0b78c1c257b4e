/*
 * Shows a user's profile: either the signed-in user, taken from Splash's statics and editable, or
 * another user whose id MainActivity set. The panel keeps that user in its shown fields and copies
 * them into statics of this class, MainActivity and FriendsList on create and on every resume.
 * This is needed because its listeners and tasks read those statics, and a panel opened on top
 * overwrites them. loadUserData clears userJson and starts one of three tasks chosen by loadMode.
 * parseUserJson turns a reply into shown fields, and showUser redraws the views.
 */
package ir.pririvik.jokbazar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import billing.BillingHelper;
import billing.InventoryListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.store.billing.service.BillingServiceStub;

import ir.pririvik.imageloader.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import myutil.ConnectionChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPanel extends Activity {

	// The shown user, read by the listeners, tasks, Search and FriendsList
	static int userId;
	static String userName;
	static String userImage;
	static String userWall;
	static String userFollowers = "";
	/**
	 * Number of ids in userFollowers, recounted by publishUser with countIds.
	 */
	static int followersCount;

	/**
	 * Index i is the badge for the user state "star"+i, so "star4" draws STARS[4]; showUser falls
	 * back to index 0.
	 */
	static final int[] STARS = { R.drawable.star0, R.drawable.star1, R.drawable.star2,
			R.drawable.star3, R.drawable.star4, R.drawable.star5, R.drawable.star6 };

	Context context = this;
	ImageLoader imageLoader;

	// This panel's own copy of the shown user: a panel opened on top overwrites the statics
	boolean ownProfile;
	/**
	 * A shownGold of 1 marks a VIP and puts the vip drawable beside the name.
	 */
	int shownId, shownScore, shownPostCount, shownGold;
	String shownName, shownBio, shownState, shownImage, shownWall, shownFollowers, shownFollowing;

	// Profile views
	TextView nameText, bioText, scoreText, jokNumText, followersText, followingText, followText;
	ImageView logoView, wallView, gradeImage, followImage;
	ProgressBar progressBar;
	View progressLayout;
	/**
	 * True when the signed-in user follows the shown one; set by showUser.
	 */
	boolean isFriend;

	// Last server reply and which task loadUserData starts (1 profile, 2 message, 3 edit)
	String userJson;
	int loadMode = 1;

	// Photo pick and upload
	File storageDir;
	Dialog photoDialog;
	/**
	 * In onActivityResult, useCamera picks the image source; isLogoMode picks the target file
	 * there and the upload type in uploadImage.
	 */
	boolean useCamera, isLogoMode;
	Bitmap uploadBitmap, pickedBitmap;
	String encodedImage;
	ProgressDialog uploadDialog;
	RequestParams uploadParams;

	// Edit profile / sign up
	Dialog editDialog;
	EditText userNameEdit, mailEdit, passEdit, bioEdit;
	/**
	 * editMode is "1" for sign-up and "0" for a profile edit, chosen in showEditProfileDialog.
	 */
	String editNameValue, editMailValue, editPassValue, editBioValue, editMode;
	Button saveButton;
	ProgressBar editProgress;

	// Send message
	Dialog messageDialog;
	Button sendButton;
	EditText messageEdit;
	ProgressBar messageProgress;
	String messageText;

	// Billing
	boolean showVipDialog, spareFlag2;
	BillingHelper billingHelper;
	InventoryListener inventoryListener;
	BillingServiceStub spareHelper;
	BillingServiceConnection serviceConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_panel);
		// Hidden folder on external storage: the own logo and wall are read from here, and picked
		// photos and the camera capture are written here.
		storageDir = new File(Environment.getExternalStorageDirectory(), ".jokbazar");
		imageLoader = new ImageLoader(context);
		nameText = (TextView) findViewById(R.id.User_txt_name);
		bioText = (TextView) findViewById(R.id.User_txt_bio);
		scoreText = (TextView) findViewById(R.id.User_txt_score);
		jokNumText = (TextView) findViewById(R.id.User_txt_joknum);
		gradeImage = (ImageView) findViewById(R.id.User_image_grade);
		logoView = (ImageView) findViewById(R.id.User_imge_logo);
		wallView = (ImageView) findViewById(R.id.User_image_inhand);
		followersText = (TextView) findViewById(R.id.text_user_followers);
		followingText = (TextView) findViewById(R.id.text_user_following);
		followImage = (ImageView) findViewById(R.id.image_user_follow);
		followText = (TextView) findViewById(R.id.text_beFollow);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressLayout = findViewById(R.id.rel_userPanel_progress);
		View editButton = findViewById(R.id.User_btn_edit);
		View favButton = findViewById(R.id.User_btn_fav);
		View logoutButton = findViewById(R.id.User_btn_logout);
		View followLayout = findViewById(R.id.liner_follow);

		// The drawer's entries set only the flag, and a tap on one's own name elsewhere only the id
		ownProfile = MainActivity.enabledFlag || MainActivity.profileUserId == Splash.userId;
		showVipDialog = ownProfile;
		if (ownProfile) {
			shownId = Splash.userId;
			shownName = Splash.userName;
			shownBio = Splash.userBio;
			shownScore = Splash.userScore;
			shownPostCount = Splash.userPostCount;
			shownState = Splash.userState;
			shownGold = Splash.userGold;
			shownImage = Splash.userImage;
			shownWall = Splash.userWall;
			shownFollowers = Splash.userFollowers;
			shownFollowing = Splash.userFollowing;
			// The own profile is drawn at once from the signed-in values, before the fetch started
			// at the end of onCreate.
			showUser();
			logoView.setOnClickListener(new PickLogoClickListener(this));
			wallView.setOnClickListener(new PickWallClickListener(this));
			editButton.setOnClickListener(new EditProfileClickListener(this));
			favButton.setOnClickListener(new SearchClickListener(this));
			logoutButton.setOnClickListener(new LogoutClickListener(this));
			// One's own profile has no befriend control.
			followLayout.setVisibility(View.GONE);
		} else {
			shownId = MainActivity.profileUserId;
			// These are empty, not null, because publishUser counts them with countIds before any
			// reply arrives; the other shown fields stay null until parseUserJson.
			shownFollowers = "";
			shownFollowing = "";
			publishUser();
			logoView.setOnClickListener(new ViewLogoClickListener(this));
			wallView.setOnClickListener(new ViewWallClickListener(this));
			followLayout.setOnClickListener(new FriendToggleClickListener(this));
			editButton.setVisibility(View.GONE);
			favButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.GONE);
		}
		// The followers, following, message and search-open listeners are set on both kinds of
		// profile.
		findViewById(R.id.liner_followers).setOnClickListener(new FollowersClickListener(this));
		findViewById(R.id.liner_following).setOnClickListener(new FollowingClickListener(this));
		findViewById(R.id.User_btn_message).setOnClickListener(new MessageButtonClickListener(this));
		findViewById(R.id.User_btn_myjok).setOnClickListener(new SearchOpenClickListener(this));
		new myutil.TypefaceApplier().applyTypeface(context, findViewById(R.id.rel_main_userpanel));

		uploadDialog = new ProgressDialog(context);
		// Not cancelable, so the user cannot close it while an upload runs.
		uploadDialog.setCancelable(false);

		billingHelper = new BillingHelper(context);
		inventoryListener = new VipInventoryListener(this);
		serviceConnection = new BillingServiceConnection(this);
		// Binds the store's billing service; serviceConnection is kept so that onDestroy can
		// unbind the same connection.
		Intent billingIntent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
		billingIntent.setPackage("com.farsitel.bazaar");
		bindService(billingIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		billingHelper.startSetup(new BillingSetupListener(this));

		loadMode = 1;
		loadUserData();
		// A caller can ask for the VIP offer with a true "dovip" extra.
		if (getIntent().getBooleanExtra("dovip", false))
			showBeVipDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// FriendToggleClickListener changes the followers in the statics
		shownFollowers = userFollowers;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Puts this panel's user back into the statics, since a panel opened on top and then
		// closed leaves its own user there; the views are not redrawn.
		publishUser();
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so its window does not outlive the activity; the unbinding pairs with
		// bindService in onCreate.
		uploadDialog.dismiss();
		unbindService(serviceConnection);
		super.onDestroy();
	}

	// Puts this panel's user into the statics that its listeners, tasks and lists read
	void publishUser() {
		// With enabledFlag true, listeners such as FollowingClickListener let the own profile
		// through without the VIP check.
		MainActivity.enabledFlag = ownProfile;
		MainActivity.profileUserId = shownId;
		userId = shownId;
		userName = shownName;
		userImage = shownImage;
		userWall = shownWall;
		userFollowers = shownFollowers;
		followersCount = countIds(shownFollowers);
		FriendsList.userId = shownId;
		FriendsList.followingIds = shownFollowing;
	}

	// Number of entries in a "u3,u17," list
	static int countIds(String ids) {
		// split drops trailing empty strings, so "u3,u17," gives 2. But "".split(",") gives one
		// empty entry, hence the length check.
		return ids.length() == 0 ? 0 : ids.split(",").length;
	}

	void showUser() {
		publishUser();
		nameText.setText(shownName);
		// Resource 0 clears the left drawable for a non-VIP user.
		nameText.setCompoundDrawablesWithIntrinsicBounds(shownGold == 1 ? R.drawable.vip : 0, 0, 0, 0);
		bioText.setText(shownBio);
		scoreText.setText(shownScore + "");
		jokNumText.setText(shownPostCount + "");
		int grade = 0; // "unregistered" shows star0
		// A state matching none of "star0" to "star6" keeps grade 0; "star4" sets 4.
		for (int i = 0; i < STARS.length; i++)
			if (shownState.equals("star" + i))
				grade = i;
		gradeImage.setImageResource(STARS[grade]);
		followersText.setText(followersCount + "");
		followingText.setText(countIds(shownFollowing) + "");
		// The trailing comma keeps id 1 from matching a list such as "u17,".
		isFriend = Splash.userFollowing.contains("u" + shownId + ",");
		followImage.setImageResource(isFriend ? R.drawable.friend : R.drawable.unfriend);
		followText.setText(isFriend ? "قطع دوستی" : "دوست شو");
		if (ownProfile) {
			// decodeFile gives null for a missing file, which leaves the view empty; other users'
			// pictures come by URL through ImageLoader.
			logoView.setImageBitmap(BitmapFactory.decodeFile(storageDir + "/userlogo.png"));
			wallView.setImageBitmap(BitmapFactory.decodeFile(storageDir + "/userwall.jpg"));
		} else {
			imageLoader.DisplayImage(shownImage, logoView);
			imageLoader.DisplayImage(shownWall, wallView);
		}
	}

	// Reads the get_user_byid reply {"item":[{user_*...}]}
	public void parseUserJson() {
		try {
			// Only the first entry of the item array is read. A missing array or entry throws
			// JSONException, which keeps any fields already set and skips showUser.
			JSONObject item = new JSONObject(userJson).getJSONArray("item").getJSONObject(0);
			shownName = item.optString("user_name");
			shownBio = item.optString("user_bio");
			// The numeric fields arrive as strings and are parsed here.
			shownScore = Integer.parseInt(item.optString("user_score"));
			shownPostCount = Integer.parseInt(item.optString("user_postcount"));
			shownState = item.optString("user_state");
			shownGold = Integer.parseInt(item.optString("user_gold"));
			shownImage = item.optString("user_image");
			shownWall = item.optString("user_wall");
			shownFollowers = item.optString("user_followers");
			shownFollowing = item.optString("user_following");
			showUser();
		} catch (JSONException e) {
			Log.e("Error", e.toString());
		}
	}

	void loadUserData() {
		new ConnectionChecker(context);
		if (ConnectionChecker.isOnline()) {
			userJson = ""; // the tasks share it: a failed request must not leave an earlier reply
			// Any other loadMode starts nothing, and the offline branch shows the retry dialog
			// whatever the mode.
			switch (loadMode) {
			case 1:
				new FetchUserTask(this).execute(new String[0]);
				break;
			case 2:
				new SendMessageTask2(this).execute(new String[0]);
				break;
			case 3:
				new UpdateProfileTask(this).execute(new String[0]);
				break;
			default:
				break;
			}
		} else {
			showErrorDialog();
		}
	}

	public void showErrorDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.title);
		dialog.setMessage(R.string.message);
		dialog.setIcon(R.drawable.error);
		// Yes retries through UserPanelRetryListener; No closes the panel.
		dialog.setPositiveButton(R.string.yes, new UserPanelRetryListener(this));
		dialog.setNegativeButton(R.string.no, new UserPanelExitListener(this));
		dialog.show();
	}

	void showEditProfileDialog() {
		editDialog = new Dialog(context);
		editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		editDialog.setContentView(R.layout.edit_profile);
		TextView title = (TextView) editDialog.findViewById(R.id.text_edit_titr);
		userNameEdit = (EditText) editDialog.findViewById(R.id.edit_editUserName);
		mailEdit = (EditText) editDialog.findViewById(R.id.Edit_editMail);
		passEdit = (EditText) editDialog.findViewById(R.id.Edit_editPass);
		bioEdit = (EditText) editDialog.findViewById(R.id.Edit_editBio);
		saveButton = (Button) editDialog.findViewById(R.id.btn_edit_OK);
		editProgress = (ProgressBar) editDialog.findViewById(R.id.progressBar1);
		// SignUpClickListener turns "unregistered" into "star0", so decide here
		boolean signUp = Splash.userState.equals("unregistered");
		editMode = signUp ? "1" : "0";
		title.setText(signUp ? "ثبت نام" : "ویرایش پروفایل");
		// Filled from the signed-in user, as the edit button that opens this dialog is wired only
		// on the own profile.
		userNameEdit.setText(Splash.userName);
		mailEdit.setText(Splash.userMail);
		passEdit.setText(Splash.userPass);
		bioEdit.setText(Splash.userBio);
		editProgress.setVisibility(View.GONE);
		saveButton.setOnClickListener(new SignUpClickListener(this));
		editDialog.show();
	}

	void showBeVipDialog() {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_bevip);
		dialog.findViewById(R.id.btn_dialog_beVip1).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	void purchaseVip() {
		// The purchase result goes to PurchaseFinishedListener.
		billingHelper.launchPurchaseFlow(this, "jokbazar_vip", 10001, new PurchaseFinishedListener(this));
	}

	void pickLogo() {
		// Set before the dialog, because onActivityResult and uploadImage read it only after the
		// picker returns.
		isLogoMode = true;
		showPhotoDialog();
	}

	void pickWall() {
		isLogoMode = false;
		showPhotoDialog();
	}

	void showPhotoDialog() {
		photoDialog = new Dialog(context);
		photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		photoDialog.setContentView(R.layout.dialog_pick_photo);
		photoDialog.findViewById(R.id.btn_dialog_pick_photo_camera).setOnClickListener(new CameraClickListener(this));
		photoDialog.findViewById(R.id.btn_dialog_pick_photo_gallery).setOnClickListener(new GalleryClickListener(this));
		photoDialog.show();
	}

	// Where the camera writes its picture
	Uri captureUri() {
		// The same file each time, so a new capture replaces the last one; onActivityResult builds
		// this Uri again to read it.
		return Uri.fromFile(new File(storageDir, "capture.jpg"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or any other request code, leaves the stored picture and the views
		// unchanged.
		if (requestCode != 9162 || resultCode != RESULT_OK)
			return;
		// The camera writes to the capture file, so only the gallery's reply carries the Uri.
		Uri source = useCamera ? captureUri() : data.getData();
		// These are the names showUser decodes, so the next redraw of the own profile shows the
		// new picture.
		File target = new File(storageDir, isLogoMode ? "userlogo.png" : "userwall.jpg");
		try {
			InputStream in = getContentResolver().openInputStream(source);
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at the end, which stops the copy of 8192-byte chunks.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			in.close();
			out.close();
		} catch (IOException e) {
			// On a read or write error nothing is uploaded.
			Toast.makeText(context, "خواندن تصویر با خطا مواجه شد", Toast.LENGTH_SHORT).show();
			return;
		}
		if (isLogoMode)
			pickedBitmap = BitmapFactory.decodeFile(target.getAbsolutePath());
		// A fresh params object for each upload, so no field of an earlier one is sent again.
		uploadParams = new RequestParams();
		new ImageUploadTask(this).execute();
	}

	// Called by ImageUploadTask once uploadParams holds the image
	void uploadImage() {
		// The signed-in user's id, since the pick listeners are wired only on the own profile.
		uploadParams.put("user_id", "" + Splash.userId);
		uploadParams.put("type", isLogoMode ? "logo" : "wall");
		uploadDialog.show();
		new AsyncHttpClient().post("http://backend.example/app/upload_image.php", uploadParams,
				new PhotoUploadCallback(this));
	}

	static void savePrefString(UserPanel panel, String key, String value) {
		// commit writes synchronously; the panel is passed in as the Context because the method is
		// static.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(panel).edit();
		editor.putString(key, value);
		editor.commit();
	}

	void savePrefInt(String key, int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	StringBuilder readStream(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null)
			sb.append(line);
		return sb;
	}

	String currentTimestamp() {
		// Local time on a 24-hour clock, using the default locale and time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
