/*
 * Shows the user's message conversations in a ListView, either from the local DatabaseHelper cache
 * or after asking the server for newer messages. onCreate picks the path. Without extras, or with
 * the "update" extra true, it checks connectivity: online, loadMessages starts a MessageSyncTask,
 * and offline, a retry dialog appears. Otherwise it lists the cached conversations directly. The
 * context, list view, database and message list are static so the static methods and the listener
 * and task classes can reach them, which is why onCreate must assign them first.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import ir.pririvik.imageloader.ImageLoader;
import myutil.ConnectionChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class Message extends Activity {
    static ImageLoader imageLoader;
    static List messages;
    static ListView listView;
    static DatabaseHelper database;
    private static String requestUrl;
    static ProgressDialog progressDialog;
    /**
     * Assigned in onCreate; loadMessages and showCachedMessages build the database helper, adapter
     * and toast from it, so they must not run before the activity is created.
     */
    public static Context context;
    /**
     * Per-row scratch values, overwritten by showCachedMessages for each cursor row before it
     * builds a MessageListItem.
     */
    static int rowId, senderGold, messageId, senderId, receiverId, threadId, removeFlag, readFlag;
    static String senderName, senderImage, date, state, content;
    /**
     * conversationId is read by RetailMessage to choose which thread to load; it is 0 until
     * something assigns it.
     */
    public static int conversationId, otherUserId;
    static String syncReply;

    public static void loadMessages() {
        database = new DatabaseHelper(context);
        messages = new ArrayList();
        Cursor cu = database.getLatestMessage();
        cu.moveToFirst();
        database.close();
        // the server is asked only for messages after the latest stored one
        int latest = 0;
        if (cu.getCount() > 0) {
            // Column 4 is the column showCachedMessages reads as the message id. If the newest
            // stored id is 120, the request carries lastid=120; with an empty table it stays 0.
            latest = cu.getInt(4);
        }
        cu.close();
        requestUrl = "http://service.example/app/get_message.php?id="
                + Splash.userId + "&lastid=" + latest;
        new MessageSyncTask().execute(new String[]{requestUrl});
    }

    static void showCachedMessages() {
        Cursor cursor = database.getConversations();
        // rows are read from the last one back to the first
        cursor.moveToLast();
        // On an empty cursor moveToLast leaves the position at -1, so the loop is skipped, an
        // empty adapter is set and the toast below is shown.
        while (!cursor.isBeforeFirst()) {
            rowId = cursor.getInt(0);
            senderGold = cursor.getInt(3);
            messageId = cursor.getInt(4);
            senderId = cursor.getInt(7);
            receiverId = cursor.getInt(8);
            senderName = cursor.getString(2);
            senderImage = cursor.getString(1);
            content = cursor.getString(5);
            date = cursor.getString(6);
            threadId = cursor.getInt(10);
            state = cursor.getString(9);
            removeFlag = cursor.getInt(12);
            readFlag = cursor.getInt(11);
            messages.add(new MessageListItem(senderGold, messageId, senderId,
                    receiverId, senderName, senderImage, content, date, threadId, state, removeFlag,
                    readFlag, rowId));
            cursor.moveToPrevious();
        }
        database.close();
        MessageListAdapter adapter = new MessageListAdapter(context, messages);
        listView.setAdapter(adapter);
        if (cursor.getCount() < 1) {
            Toast.makeText(context, "موردی یافت نشد", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
    }

    /**
     * Current local time as yyyy-MM-dd HH:mm:ss; a new formatter is built on each call.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return s.format(new Date());
    }

    final void checkConnection() {
        new ConnectionChecker(context);
        if (ConnectionChecker.isOnline()) {
            loadMessages();
        } else {
            showErrorDialog();
        }
    }

    public void showErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Message.this);
        dialog.setTitle(R.string.title);
        dialog.setMessage(R.string.message);
        dialog.setIcon(R.drawable.error);
        dialog.setPositiveButton(R.string.yes,
                new MessageRetryListener(Message.this));
        dialog.setNegativeButton(R.string.no,
                new ShowCachedMessagesListener(Message.this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        context = Message.this;
        imageLoader = new ImageLoader(context);
        listView = (ListView) findViewById(R.id.list_message);
        listView.setDivider(null);
        database = new DatabaseHelper(context);
        messages = new ArrayList();
        boolean refresh;

        // An intent whose extras lack the "update" key reads false and lists the cache. Only a
        // true value, or no extras at all, goes through checkConnection.
        if (getIntent().getExtras() != null) {
            refresh = getIntent().getBooleanExtra("update", false);
            if (!refresh) {
                showCachedMessages();
            } else {
                checkConnection();
            }
        } else {
            checkConnection();
        }

    }

}
