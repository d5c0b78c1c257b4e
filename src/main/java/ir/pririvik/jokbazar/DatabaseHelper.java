/*
 * Manages a SQLite file kept on external storage in a .jokbazar folder, separate from the helper's
 * own database in the app's private folder. prepareDatabase must run before any query: when the
 * external file is missing, it opens the helper's own database and then builds the file by joining
 * the asset parts db.001 and db.002 in that order. Each query method opens the external file
 * directly, keeps the handle in the database field and returns a cursor that reads through it.
 * Each write method opens, changes and closes the file in one call. Posts live in table data and
 * messages in table message.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Full path of the external file; the methods below build the same path from OTHER_PATH and
	 * databaseFileName rather than reading this field.
	 */
	String databasePath;
	/**
	 * Serves as both the SQLiteOpenHelper name and the external file name, and the two resolve to
	 * different directories.
	 */
	private static String databaseFileName = "db";
	/**
	 * Shared by all methods: each open replaces it, the write methods close it before returning,
	 * and close() releases whatever it holds last.
	 */
	private SQLiteDatabase database;
	private final Context context;
	private String OTHER_PATH;// external storage

	/**
	 * Constructor Takes and keeps a reference of the passed context in order
	 * to access to the application assets and resources.
	 * @param context
	 */
	public DatabaseHelper(Context context) {
		super(context, databaseFileName, null, 1);
		this.context = context;
		// Concatenation uses the File's path, so the value is the storage root followed by
		// /.jokbazar/, and the trailing slash lets file names be appended directly.
		OTHER_PATH = Environment.getExternalStorageDirectory() + "/.jokbazar/";
		databasePath = OTHER_PATH + databaseFileName;
	}

	/**
	 * Check if the database file exists.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean databaseExists() {
		String checkPlace = OTHER_PATH + databaseFileName;
		File databaseFile = new File(checkPlace);
		return databaseFile.exists();
	}

	/**
	 * Copies the database from its two parts in the assets folder to
	 * external storage. This is done by transferring byte stream.
	 * */
	private void copyDatabaseFromAssets() throws IOException { 
		AssetManager assetManager = context.getAssets();
		// Opening this stream creates or truncates the target, and both parts are written into it,
		// so the result is db.001 followed byte for byte by db.002.
		OutputStream dbOutputStream = new FileOutputStream(OTHER_PATH+databaseFileName) ;
		byte[] buffer = new byte[1024];
		int length;
		String[] files = assetManager.list(""); // the files in the assets
		Arrays.sort(files);

		for (int i = 1; i <= 2; i++) {
			InputStream inputStream = assetManager.open("db" + ".00" + i);
			while ((length = inputStream.read(buffer)) != -1) {
				dbOutputStream.write(buffer, 0, length);
			}
			Log.i("BABY_DATABASE_HELPER", "Copying the database (part " + i + " of 9)");
			inputStream.close();
		}
		dbOutputStream.close();
	}

	public void prepareDatabase() {
		boolean dbExist = databaseExists();
		if (!dbExist) {
			// Opens the helper's own database, named db, in the app's database folder and creates
			// it if needed; the copy below writes to the external path instead.
			this.getReadableDatabase();// Creating empty database
			try {
				copyDatabaseFromAssets();// Copying database from assets
			} catch (IOException e) {
				// The IOException is turned into an Error, which passes through catch (Exception)
				// handlers in callers.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Left empty because the tables come from the copied asset file, which the query methods open
	 * directly rather than through this helper.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns the newest 1000 posts by post_id. The caller owns the cursor, which reads through
	 * the handle stored in database, so close() should wait until the cursor is no longer needed.
	 */
	public Cursor getAllPosts() {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM data ORDER BY post_id DESC Limit 1000",
		        null);
		return cursor;
	}
	
	public Cursor getAllPostsByScore() {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM data ORDER BY post_score DESC Limit 1000",
		        null);
		return cursor;
	}

	public Cursor getPostsByCategory(int category) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// category is an int, so the filter built here holds only a number, for example
		// post_catid=3.
		Cursor cursor = database.rawQuery(
		        "SELECT * FROM data WHERE post_catid=" + category + " ORDER BY post_id DESC Limit 1000", null);
		return cursor;
	}

	// the condition is an SQL clause written by the caller
	public Cursor getPostsWhere(String condition) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// The clause is inserted as-is before ORDER BY, so it must be a complete boolean
		// expression such as post_read=1.
		Cursor cursor = database.rawQuery(
		        "SELECT * FROM data WHERE " + condition + " ORDER BY post_id DESC Limit 1000", null);
		return cursor;
	}

	public Cursor getPostsWhereInCategory(String condition, int category) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// The parentheses keep an OR in the caller's clause inside the category filter: a OR b
		// becomes (a OR b) AND post_catid=3, not a OR (b AND post_catid=3).
		Cursor cursor = database.rawQuery("SELECT * FROM data WHERE (" + condition + ") AND post_catid=" + category
		        + " ORDER BY post_id DESC Limit 1000", null);
		return cursor;
	}

	
public Cursor getTopPostsByScore() {
	database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
			null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    // The inner query keeps the 1000 newest posts and the outer one ranks only those by score, so
    // an older high-score post is left out; getAllPostsByScore, by contrast, ranks the whole
    // table.
    Cursor cursor = database.rawQuery("SELECT * FROM (" +
    		"SELECT * FROM data ORDER BY post_id DESC LIMIT 1000) AS a " +
    		"ORDER BY post_score DESC LIMIT 1000 ",null);
	return cursor;
}

	public Cursor getTopPostsByCategory(int category) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// Ranks every post in the category by score, whereas getHotPostsByCategory ranks only the
		// category's 1000 newest posts.
		Cursor cursor = database.rawQuery("SELECT * FROM data WHERE post_catid=" + category +
				" ORDER BY post_score DESC Limit 1000", null);
		return cursor;
	}

	
	
	
	public Cursor getReadPostsByCategory(int cat) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// post_read and post_like are compared with 1 or 0, so a row holding NULL or any other
		// value in them matches none of these filters.
		Cursor cursor = database.rawQuery("SELECT * FROM data WHERE post_read=1 AND post_catid=" +
		        cat + " order by post_id DESC Limit 1000", null);
		return cursor;
	}

	public Cursor getUnreadPosts() {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery(
		        "SELECT * FROM data WHERE post_read=0  order by post_id DESC Limit 1000", null);
		return cursor;
	}

	public Cursor getUnreadPostsByCategory(int cat) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM data WHERE post_read=0 AND post_catid=" + cat
		        + " order by post_id DESC Limit 1000", null);
		return cursor;
	}

	public Cursor getFavoritePostsByCategory(int cat) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM data WHERE post_like=1 AND post_catid=" +
		        cat + " order by post_id DESC Limit 1000", null);
		return cursor;
	}

	public Cursor getLikedPosts() {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery(
		        "SELECT * FROM data WHERE post_like=1  order by post_id DESC Limit 1000", null);
		return cursor;
	}
	
public Cursor getHotPostsByCategory(int cat) {
	database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
			null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	// Uses the same two-step ranking as getTopPostsByScore but applies the category filter first,
	// so the category's 1000 newest posts are ranked by score.
	Cursor cursor = database.rawQuery("SELECT * " +
	" FROM (SELECT * FROM data WHERE post_catid=" + cat + 
	" ORDER BY post_id DESC LIMIT 1000) AS a " +
	"ORDER BY post_score DESC LIMIT 1000", null);
	return cursor;
}

	public Cursor getLatestPost() {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// LIMIT 1 gives an empty cursor when the table has no rows, so callers must check
		// moveToFirst before reading.
		Cursor cursor = database.rawQuery("SELECT * FROM data ORDER BY post_id DESC LIMIT 1", null);
		return cursor;
	}

	public Cursor getLatestMessage() {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM message ORDER BY msg_id DESC LIMIT 1", null);
		return cursor;
	}

	public Cursor getPostById(int post_id) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM data where post_id=" +
		    post_id, null);
		return cursor;
	}

	
	public Cursor getPostsByAuthor(int authorId) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM data WHERE " +
		"post_auhorid=" + authorId + " ORDER BY post_id DESC Limit 1000", null);
		return cursor;
	}
	
	
	
	public Cursor getUserPosts(int user_id) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM data WHERE post_auhorid=" + user_id +
				" ORDER BY post_id DESC Limit 1000", null);
		return cursor;
	}

	public Cursor getMessageById(int msg_id) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = database.rawQuery("SELECT * FROM message where msg_id=" +
		       msg_id, null);
		return cursor;
	}

	public Cursor getConversations() {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// Takes the 1000 newest messages and keeps the thread starters (msg_first=0, the rows that
		// getMessageThread gathers replies under) that the user in Splash.userId sent or received.
		// It then orders them by msg_read descending; SQL sets no order among rows with equal
		// msg_read.
		Cursor cursor = database.rawQuery("SELECT * FROM (" +
				"SELECT * FROM message ORDER BY msg_id DESC LIMIT 1000) AS a " +
				"WHERE msg_first=0 " +
				"AND (msg_reciver=" + Splash.userId + " OR msg_sender="
		        + Splash.userId + ") ORDER BY msg_read DESC", null);
		return cursor;
	}

	public Cursor getMessageThread(int msg_id) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// A thread is the starting row plus every reply whose msg_first points at it, ordered by
		// the id column; for example, 7 returns message 7 and all rows with msg_first=7.
		Cursor cursor = database.rawQuery("SELECT * FROM message WHERE " +
				"msg_id=" + msg_id + " OR msg_first=" + msg_id +
		        " ORDER BY id ", null);
		return cursor;
	}

	public Cursor searchPosts(String word) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// word is bound as a parameter and wrapped in %, so it matches anywhere in post_content,
		// and an empty word matches every post; % and _ inside word still act as LIKE wildcards.
		// Rows are ordered by id, not post_id.
		Cursor cursor = database.rawQuery("SELECT * FROM data where post_content like ?"
		        + " order by id DESC Limit 1000", new String[]{"%" + word + "%"});
		return cursor;
	}

	public void insertPost(ContentValues values) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		database.insert("data", null, values);
		database.close();
	}

	public void updatePostById(ContentValues part, int postId) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// The id is concatenated into the WHERE clause; if no row has that id, nothing changes,
		// and the row count that update returns is not used.
		database.update("data", part, "post_id=" + postId, null);
		database.close();
	}

	public void updateAllPosts(ContentValues part) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// post_id>0 selects every row with a positive id, so rows whose post_id is zero, negative
		// or NULL keep their old values.
		database.update("data", part, "post_id>0", null);
		database.close();
	}
	
public void addPostCommentCountColumn() {
	database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
			null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	// SQLite rejects ADD COLUMN when post_cmcount already exists, and nothing here catches that,
	// so this must run only once per database file.
	database.execSQL("ALTER TABLE data " +
					 "ADD COLUMN post_cmcount int");
	database.close();
}

	public void insertMessage(ContentValues values) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		database.insert("message", null, values);
		database.close();
	}

	public void updateUserContent(ContentValues values, int user) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// The same values are applied to both tables, so every key must name a column that exists
		// in both data and message.
		database.update("data", values, "post_auhorid=" + user, null);
		database.update("message", values, "msg_sender="
		        + user + " OR msg_reciver=" + user, null);
		database.close();
	}

	public void updateMessagesFromSender(ContentValues msgRead, int user_id) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		database.update("message", msgRead, "msg_sender=" + user_id, null);
		database.close();
	}

	public void updateMessageById(ContentValues values, int id) {
		database = SQLiteDatabase.openDatabase(OTHER_PATH + databaseFileName,
		        null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		database.update("message", values, "msg_id=" + id, null);
		database.close();
	}

/*
 * methods for saving user image
 */

public void copyUserWallImage() throws IOException {
	// Builds userwall.jpg beside the database file from the asset parts userwall.001 and
	// userwall.002, only when the file isn't there yet; a second call does nothing beyond the
	// existence check.
	AssetManager assetManager = context.getAssets();
	File imageFile = new File(OTHER_PATH + "userwall.jpg");
	if (!imageFile.exists()) {
		OutputStream imgOutputStream = new FileOutputStream(OTHER_PATH + "userwall.jpg");
		byte[] buffer = new byte[1024];
		int length;
		for (int i = 1; i <= 2; i++) {
			InputStream inputStream = assetManager.open("userwall" + ".00" + i);
			while ((length = inputStream.read(buffer)) != -1) {
				imgOutputStream.write(buffer, 0, length);
			}
			Log.i("BABY_DATABASE_HELPER", "Copying the database (part " + i + " of 9)");
			inputStream.close();
		}
		imgOutputStream.close();
	}
}

/**
 * Does the same joining as copyUserWallImage, producing userlogo.png from userlogo.001 and
 * userlogo.002, and skips the work when the file exists.
 */
public void copyUserLogoImage() throws IOException {
	AssetManager assetManager = context.getAssets();
	File imageFile = new File(OTHER_PATH + "userlogo.png");
	if (!imageFile.exists()) {
		OutputStream imgOutputStream = new FileOutputStream(OTHER_PATH + "userlogo.png");
		byte[] buffer = new byte[1024];
		int length;
		for (int i = 1; i <= 2; i++) {
			InputStream inputStream = assetManager.open("userlogo" + ".00" + i);
			while ((length = inputStream.read(buffer)) != -1) {
				imgOutputStream.write(buffer, 0, length);
			}
			Log.i("BABY_DATABASE_HELPER", "Copying the database (part " + i + " of 9)");
			inputStream.close();
		}
		imgOutputStream.close();
	}
}
	/**
	 * Closes the last opened database connection and the helper's own one (prepareDatabase).
	 */
	@Override
	public void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}
}
