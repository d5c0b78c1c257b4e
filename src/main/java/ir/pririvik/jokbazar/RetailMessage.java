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
    String requestUrl, messageText, pendingText;
    int loaderCount;
    static int messageId, senderId, kind, status,  userId, likes, points, views;
    static String name, title, body, photo, date2;
    Button sendButton;
    List messages;
    EditText messageInput;
    ListView listView;
    ImageLoader imageLoader;

    private void loadMessages() {
        messages = new ArrayList();
        Cursor cursor = database.getMessageThread(Message.conversationId);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            messageId = cursor.getInt(0);
            senderId = cursor.getInt(3);
            kind = cursor.getInt(4);
            status = cursor.getInt(7);
            userId = cursor.getInt(8);
            body = cursor.getString(2);
            name = cursor.getString(1);
            title = cursor.getString(5);
            date2 = cursor.getString(6);
            likes = cursor.getInt(10);
            photo = cursor.getString(9);
            points = cursor.getInt(12);
            views = cursor.getInt(11);
            messages.add(new MessageRow(RetailMessage.this, senderId, kind,
                    status, userId, body, name, title, date2, likes, photo,
                    points, views, messageId));
            cursor.moveToNext();
        }

        database.close();
        RowAdapter adapter = new RowAdapter(RetailMessage.this, messages);
        listView.setAdapter(adapter);
        // scroll to the end of the thread
        loaderCount = cursor.getCount();
        cursor.close();
        listView.setSelection(loaderCount);
    }

    @SuppressLint("SimpleDateFormat")
    final String formatDate() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String curr = s.format(new Date());
        return curr;
    }

    final void refreshMessages() {
        new ConnectionChecker(context);
        if (ConnectionChecker.isOnline()) {
            new SendMessageTask(RetailMessage.this).execute(new String[0]);
        } else {
            showErrorDialog();
        }
    }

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
        loadMessages();

        sendButton.setOnClickListener(new SendClickListener(RetailMessage.this));
    }

}
