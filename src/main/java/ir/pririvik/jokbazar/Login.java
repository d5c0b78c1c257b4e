/*
 * Signs a user in, requests a forgotten password or sends mail, and turns the server's user record
 * into app state. onCreate registers the finish receiver, binds views and attaches listeners.
 * sendRequest checks connectivity and starts the task that matches whichever of three request
 * flags is true. parseUserJson copies the JSON fields into static fields of Splash, fetches or
 * resets the avatar and wall images, counts followers and following, saves everything to the
 * default shared preferences and changes the star level when the score calls for it.
 */
package ir.pririvik.jokbazar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Pattern;

import myutil.ConnectionChecker;
import myutil.TypefaceApplier;
import myutil.UserStateUpdateTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends BaseFinishActivity {


	/**
	 * Matches a local part of 1 to 256 letters, digits or + . _ % - characters, then '@', then a
	 * domain label of 1 to 65 characters starting with a letter or digit. After that come one or
	 * more dot-separated labels of 1 to 26 characters each.
	 */
	public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +"\\@" +
			"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
	
	/**
	 * Each call opens its own editor and commits synchronously, so the eighteen saves in
	 * parseUserJson are eighteen separate writes; the boolean that commit returns is ignored.
	 */
	private void saveInt(String id,int intValue)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor prefsEditor;
        prefsEditor = prefs.edit();
        prefsEditor.putInt(id, intValue);
        prefsEditor.commit();
	}



	private void saveString(String id,String stringValue)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor prefsEditor;
        prefsEditor = prefs.edit();
        prefsEditor.putString(id, stringValue);
        prefsEditor.commit();
	}



	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so neither reaches the matcher. For
	 * other input, matches() requires the whole text to fit Android's built-in address pattern,
	 * not EMAIL_PATTERN.
	 */
	public static final boolean isValidEmail(CharSequence target) {
	    if (TextUtils.isEmpty(target)) {
	        return false;
	    } else {
	        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}
	
	/**
	 * Must run after setContentView, because every lookup reads the inflated layout; onCreate also
	 * needs it before attaching listeners to loginButton and forgetPasswordText.
	 */
	private void bindViews()
	{
		emailInput = (EditText)findViewById(R.id.login_edit_mail);
		passwordInput = (EditText)findViewById(R.id.login_edit_pass);
		loginButton = (Button)findViewById(R.id.login_btn_login);
		forgetPasswordText = (TextView)findViewById(R.id.login_txt_forget);
		forgetPasswordText.setPaintFlags(forgetPasswordText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		resultText = (TextView)findViewById(R.id.login_txt_result);
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
		emailInput.setHint("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u06cc\u0627 \u0627\u06cc\u0645\u06cc\u0644");

	}
	
	/**
	 * Checks the flags in a fixed order, login then password then mail, so only the first true one
	 * starts a task, and if none is true nothing happens. The flags are Boolean objects, so each
	 * one that is reached must already be set, because unboxing a null throws.
	 */
	final void sendRequest()
	{
		ConnectionChecker objConnectionChecker = new ConnectionChecker(this.context);
		if (objConnectionChecker.isOnline())
		{

			if (isLoginRequest)
			{
				new LoginTask(Login.this).execute(new String[0]);

			}
			else if (isPasswordRequest)
			{
				
				new RequestPasswordTask(Login.this).execute(new String[0]);
				
			}
			else if (isMailRequest)
			{
				new SendMailTask(Login.this,Login.this).execute(mailUser,mailPass,mailRecipients,mailSubject,mailBody);
			}
		}
		else
		{
			showErrorDialog();
		}
	}

	/**
	 * Joins lines with no separator, so line breaks in the response are dropped; the two lines "{"
	 * and "}", for example, give "{}". The stream is closed in finally.
	 */
	public String readStream(InputStream is) throws IOException {
	    BufferedReader bfrReader = new BufferedReader(new InputStreamReader(is, "utf-8"));
	    String line = null;
	    StringBuffer strStringBuffer = new StringBuffer();
	    try {
	    	while ((line = bfrReader.readLine()) != null) {
	    		strStringBuffer.append(line);
	    	}
	    } finally {
	    	is.close();
	    }
	    return strStringBuffer.toString();
	}

	public void parseUserJson()
	{
		try
		{			
			 JSONObject responseObject = new JSONObject(responseBody);
			 JSONArray array = responseObject.optJSONArray("item");
			 int i=0;
			 // Each element overwrites the same Splash fields, so when there are several items
			 // only the last one's values remain.
			 while (i<array.length())
			 {
				 JSONObject  obj= array.getJSONObject(i);
				 // Numeric fields go through Integer.parseInt, so they must hold integer strings.
				 // An empty or non-numeric value throws NumberFormatException, which the
				 // JSONException handler below does not catch.
				 Splash.userId = Integer.parseInt(obj.optString("user_id"));
				 Splash.userName = obj.optString("user_name");
				 Splash.userMail = obj.optString("user_mail");
				 Splash.userDate = obj.optString("user_date");
				 Splash.userPostCount = Integer.parseInt(obj.optString("user_postcount"));
				 Splash.userPostLike = obj.optString("user_postlike");
				 Splash.userPass = obj.optString("user_pass");
				 Splash.userState = obj.optString("user_state");
				 Splash.userScore = Integer.parseInt(obj.optString("user_score"));
				 Splash.userGold = Integer.parseInt(obj.optString("user_gold"));
				 Splash.userSerial = obj.optString("user_serial");
				 Splash.userImage = obj.optString("user_image");
				 Splash.userWall = obj.optString("user_wall");
				 Splash.userBio = obj.optString("user_bio");
				 Splash.userFollowers = obj.optString("user_followers");
				 Splash.userFollowing = obj.optString("user_following");


				 i++;
			 }
		     // "unknown" means there is no avatar: the cached file under /.jokbazar on external
		     // storage is deleted and storage.copyUserLogoImage is called. Any other value is
		     // downloaded to the same file name.
		     if (Splash.userImage.equals("unknown"))
		     {
		    	 File f = new File(Environment.getExternalStorageDirectory() + "/.jokbazar/userlogo.png");
		    	 f.delete();
		    	 try
		    	 {
		    		 storage.copyUserLogoImage();
		    	 }
		    	 catch (IOException e)
		    	 {
		    		 e.printStackTrace();
		    	 }
		     }
		     else
		     {
		    	 new FileDownloadTask(this,context,"userlogo.png").execute(new String[]{Splash.userImage});
		     }

		     if (Splash.userWall.equals("unknown"))
		     {
		    	 File f = new File(Environment.getExternalStorageDirectory() + "/.jokbazar/userwall.jpg");
		    	 f.delete();
		    	 try
		    	 {
		    		 storage.copyUserWallImage();
		    	 }
		    	 catch (IOException e)
		    	 {
		    		 e.printStackTrace();
		    	 }
		     }
		     else
		     {
		    	 new FileDownloadTask(this,context,"userwall.jpg").execute(new String[]{Splash.userWall});
		     }
		     // The empty case is handled separately because "".split(",") returns one empty
		     // element. A list like "u3,u5," splits into two items, since split drops trailing
		     // empty strings, giving 2.
		     if (Splash.userFollowers.length()==0)
		     {
		    	 Splash.followersCount = 0;
		     }
		     else
		     {
			     Splash.followersCount = Splash.userFollowers.split(",").length;
		     }
		     
		     if (Splash.userFollowing.length()==0)
		     {
		    	 Splash.followingCount = 0;
		     }
		     else
		     {
			     Splash.followingCount = Splash.userFollowing.split(",").length;
		     }
		     

			  saveInt("user_id", Splash.userId);
			  saveInt("user_postcount", Splash.userPostCount);
			  saveInt("user_score", Splash.userScore);
			  saveInt("user_gold", Splash.userGold);
			  saveString("user_name", Splash.userName);
	          saveString("user_mail", Splash.userMail);
	          saveString("user_date", Splash.userDate);
	          saveString("user_postlike", Splash.userPostLike);
	          saveString("user_pass", Splash.userPass);
	          saveString("user_state", Splash.userState);
	          saveString("user_serial", Splash.userSerial);
	          saveString("user_image", Splash.userImage);
	          saveString("user_wall", Splash.userWall);
	          saveString("user_bio", Splash.userBio);
	          saveString("user_followers", Splash.userFollowers);
	          saveString("user_following", Splash.userFollowing);
			  saveInt("user_followers_num", Splash.followersCount);
			  saveInt("user_following_num", Splash.followingCount);

		     // Score bands: below 100 is star0, 100-999 star1, 1000-2999 star2, 3000-6999 star3,
		     // 7000-14999 star4, 15000-29999 star5, and 30000 and up star6. The ranges do not
		     // overlap, so exactly one branch sets starLevel; a score of 2500 yields star2.
		     if (Splash.userScore<100)
		     {
		    	 starLevel = "star0";
		     }
		     if (Splash.userScore>=100 && Splash.userScore<1000)
		     {
		    	 starLevel = "star1";
		     }
		     if (Splash.userScore>=1000 && Splash.userScore<3000)
		     {
		    	 starLevel = "star2";
		     }
		     if (Splash.userScore>=3000 && Splash.userScore<7000)
		     {
		    	 starLevel = "star3";
		     }
		     if (Splash.userScore>=7000 && Splash.userScore<15000)
		     {
		    	 starLevel = "star4";
		     }
		     if (Splash.userScore>=15000 && Splash.userScore<30000)
		     {
		    	 starLevel = "star5";
		     }
		     if (Splash.userScore>=30000)
		     {
		    	 starLevel = "star6";
		     }
		     // Only a registered user whose state differs from the computed level is changed:
		     // Splash.userState is updated and UserStateUpdateTask runs. The user_state preference
		     // was saved above, before this change, so it still holds the server's value.
		     if (!Splash.userState.equals(starLevel))
		     {
		    	 if (!Splash.userState.equals("unregistered"))
		    	 {
		    		 Splash.userState = starLevel;
		    		 new UserStateUpdateTask().execute(new String[0]);
		    	 }
		    	 
		     }
		}
		catch (JSONException e)
		{
			Log.e("Error", e.toString());
		}
	}	
	
	
	public void showErrorDialog()
	{
		AlertDialog.Builder objAlertDialog = new AlertDialog.Builder(this);  
		objAlertDialog.setTitle(R.string.title);
		objAlertDialog.setMessage(R.string.message);
		objAlertDialog.setIcon(R.drawable.error);
		objAlertDialog.setPositiveButton(R.string.yes,new RetryLoginClick(this));
		objAlertDialog.setNegativeButton(R.string.no,new ExitLoginClick(this));
		objAlertDialog.show();
	}
	


	/**
	 * Does not call super; pressing back only sends the finish broadcast.
	 */
	@Override
	public void onBackPressed() {
		sendFinishBroadcast();
	}
	
	Context context = this;
	DatabaseHelper storage;
	Boolean isLoginRequest;
	Boolean isPasswordRequest;
	Boolean isMailRequest;
	TextView forgetPasswordText;
	TextView forgetResultText;
	TextView resultText;
	ProgressBar progressBar;
	EditText emailInput;
	EditText passwordInput;
	EditText forgetMailInput;
	Button loginButton;
	Button retrieveButton;
	String responseBody;
	String loginPass;
	String mailResult;
	String forgetMail;
	String loginUser;
	String mailUser;
	String mailPass;
	List mailRecipients;
	String mailSubject;
	String mailBody;
	String mailTo;
	String starLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		registerFinishReceiver();
		storage = new DatabaseHelper(context);
		getSupportActionBar().setTitle("\u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		// The fixed colour is multiplied into the spinner's indeterminate drawable, and the bar
		// starts hidden.
		progressBar.getIndeterminateDrawable().setColorFilter(0xff60a9f3, PorterDuff.Mode.MULTIPLY);
		progressBar.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		bindViews();
		loginButton.setOnClickListener(new LoginClickListener(this, imm));
		forgetPasswordText.setOnClickListener(new ForgetDialogClick(this, imm));
		RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.rel_Main_Login);
		new TypefaceApplier().applyTypeface(context, mainLayout);
	}

}
