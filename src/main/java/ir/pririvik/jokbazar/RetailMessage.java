/*
 * Shows one message thread, the one selected by Message.conversationId, read from the local
 * database in cursor order, and lets the user send a reply. onCreate binds the views and the
 * database, loads the thread, then attaches a SendClickListener to the send button. Sending first
 * checks connectivity: online, it starts a SendMessageTask given this activity, and offline, it
 * shows a dialog with retry and dismiss listeners. The input field and the text, reply and date
 * fields are package-visible, so those helper classes in the same package can reach them.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import ir.pririvik.imageloader.ImageLoader;
import myutil.ConnectionChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class RetailMessage extends Activity {

    Context context = this;
    DatabaseHelper database;
    String sendReply, messageText, sendDate;
    int messageCount;
    /**
     * Per-row scratch values, rewritten for each cursor row in loadMessages before a MessageRow is
     * built.
     */
    static int rowId, senderGold, messageId, senderId,  receiverId, threadId, removeFlag, readFlag;
    static String senderImage, content, senderName, state, date;
    Button sendButton;
    List messages;
    EditText messageInput;
    ListView listView;
    ImageLoader imageLoader;

    /**
     * Replaces messages with a fresh list on each call, so reloading does not duplicate rows;
     * listView and database must already be assigned.
     */
    private void loadMessages() {
        messages = new ArrayList();
        Cursor cursor = database.getMessageThread(Message.conversationId);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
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
            messages.add(new MessageRow(RetailMessage.this, senderGold, messageId,
                    senderId, receiverId, senderName, senderImage, content, date, threadId, state,
                    removeFlag, readFlag, rowId));
            cursor.moveToNext();
        }

        database.close();
        RowAdapter adapter = new RowAdapter(RetailMessage.this, messages);
        listView.setAdapter(adapter);
        // scroll to the end of the thread
        messageCount = cursor.getCount();
        cursor.close();
        listView.setSelection(messageCount);
    }

    @SuppressLint("SimpleDateFormat")
    final String formatDate() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return s.format(new Date());
    }

    final void sendMessage() {
        new ConnectionChecker(context);
        if (ConnectionChecker.isOnline()) {
            // The task gets an empty argument array; its only input shown here is the activity
            // passed to its constructor.
            new SendMessageTask(RetailMessage.this).execute(new String[0]);
        } else {
            showErrorDialog();
        }
    }

    /**
     * Decodes the stream as UTF-8 line by line and appends "\n" after every line, so "a\r\nb"
     * comes back as "a\nb\n" and an empty stream as an empty string. The stream is closed in the
     * finally block even when reading throws.
     */
    public String readStream(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is,
                "utf-8"));
        StringBuffer buffer = new StringBuffer();
        String line;
        try {
            while ((line = in.readLine()) != null) {
                buffer.append(line + "\n");
            }
        } finally {
            is.close();
        }
        return buffer.toString();
    }

    public void showErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(
                RetailMessage.this);
        dialog.setTitle(R.string.title);
        dialog.setMessage(R.string.message);
        dialog.setIcon(R.drawable.error);
        dialog.setPositiveButton(R.string.yes,
                new RetailRetryClickListener(RetailMessage.this));
        dialog.setNegativeButton(R.string.no,
                new RetailDismissClickListener(RetailMessage.this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_message);
        listView = (ListView) findViewById(R.id.list_retailMessage);
        database = new DatabaseHelper(RetailMessage.this);
        imageLoader = new ImageLoader(context);
        sendButton = (Button) findViewById(R.id.btn_retail_send);
        messageInput = (EditText) findViewById(R.id.edit_retailmsg_send);
        // Runs only after listView and database are assigned, since it uses both.
        loadMessages();

        sendButton.setOnClickListener(new SendClickListener(RetailMessage.this));
    }

}
