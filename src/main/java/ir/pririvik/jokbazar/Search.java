package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ir.pririvik.imageloader.ImageLoader;
import myutil.ConnectionChecker;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class Search extends Activity {

    Context context = this;
    DatabaseHelper database;
    static int messageId, senderId, kind, status, userId, likes, points, views,
            count;
    static String name, title, body, photo, date2;
    ListView listView;
    TextView titleView;
    ImageLoader imageLoader;
    List results;
    ProgressDialog progressDialog;
    String keyword, searchUrl;
    int limit, offset, page, mode, total;

    final void loadById(int userId) {

        Cursor cursor = database.getPostsByAuthor(userId);
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast()) {
            i++;
            messageId = cursor.getInt(0);
            senderId = cursor.getInt(1);
            kind = cursor.getInt(2);
            likes = cursor.getInt(6);
            status = cursor.getInt(7);
            body = cursor.getString(3);
            photo = cursor.getString(4);
            title = cursor.getString(5);
            name = cursor.getString(10);
            Search.userId = cursor.getInt(8);
            date2 = cursor.getString(9);
            points = cursor.getInt(11);
            views = cursor.getInt(12);
            count = cursor.getInt(13);
            results.add(new PostRow(Search.this, senderId, kind, likes,
                    status, body, photo, title, name, Search.userId, date2,
                    points, views, messageId, count));
            // an extra row follows every fifth item
            if (i % 5 == 0 && Splash.connected) {
                results.add(new AdRow(Search.this));
            }
            cursor.moveToNext();
        }
        database.close();
        ItemAdapter adapter = new ItemAdapter(Search.this, results);
        listView.setAdapter(adapter);
        if (cursor.getCount() < 1) {
            Toast.makeText(context, "موردی یافت نشد", Toast.LENGTH_SHORT)
                    .show();
        }
        cursor.close();

    }

    private void loadByKeyword() {
        Cursor cursor = database.searchPosts(MainActivity.unusedText);
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast()) {
            i++;
            messageId = cursor.getInt(0);
            senderId = cursor.getInt(1);
            kind = cursor.getInt(2);
            likes = cursor.getInt(6);
            status = cursor.getInt(7);
            body = cursor.getString(3);
            photo = cursor.getString(4);
            title = cursor.getString(5);
            name = cursor.getString(10);
            userId = cursor.getInt(8);
            date2 = cursor.getString(9);
            points = cursor.getInt(11);
            views = cursor.getInt(12);
            count = cursor.getInt(13);
            results.add(new PostRow(Search.this, senderId, kind, likes,
                    status, body, photo, title, name, userId, date2, points,
                    views, messageId, count));
            if (i % 5 == 0 && Splash.connected) {
                results.add(new AdRow(Search.this));
            }
            cursor.moveToNext();
        }
        database.close();
        ItemAdapter adapter = new ItemAdapter(Search.this, results);
        listView.setAdapter(adapter);
        if (cursor.getCount() < 1) {
            Toast.makeText(context, "موردی یافت نشد", Toast.LENGTH_SHORT)
                    .show();
        }
        cursor.close();

    }

    private void loadRelated() {
        Cursor cursor = database.getLikedPosts();
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast()) {
            i++;
            messageId = cursor.getInt(0);
            senderId = cursor.getInt(1);
            kind = cursor.getInt(2);
            likes = cursor.getInt(6);
            status = cursor.getInt(7);
            body = cursor.getString(3);
            photo = cursor.getString(4);
            title = cursor.getString(5);
            name = cursor.getString(10);
            userId = cursor.getInt(8);
            date2 = cursor.getString(9);
            points = cursor.getInt(11);
            views = cursor.getInt(12);
            count = cursor.getInt(13);
            results.add(new PostRow(Search.this, senderId, kind, likes,
                    status, body, photo, title, name, userId, date2, points,
                    views, messageId, count));
            if (i % 5 == 0 && Splash.connected) {
                results.add(new AdRow(Search.this));
            }
            cursor.moveToNext();
        }
        database.close();
        ItemAdapter adapter = new ItemAdapter(Search.this, results);
        listView.setAdapter(adapter);
        if (cursor.getCount() < 1) {
            Toast.makeText(context, "موردی یافت نشد", Toast.LENGTH_SHORT)
                    .show();
        }
        cursor.close();

    }

    final void performSearch() {
        new ConnectionChecker(context);
        if (ConnectionChecker.isOnline()) {
            switch (mode) {
                case 1:
                    fetchResults();
                    break;
                case 2:
                    new UpdateScoreTask(Search.this).execute(new String[0]);
                    break;
                default:
                    break;
            }

        } else {
            showErrorDialog();
        }
    }

    public void fetchResults() {

        new LoadPostsTask(Search.this).execute(new String[] { searchUrl });
    }

    public void showErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Search.this);
        dialog.setTitle(R.string.title);
        dialog.setMessage(R.string.message);
        dialog.setIcon(R.drawable.error);
        dialog.setPositiveButton(R.string.yes, new CancelClickListener(
                Search.this));
        dialog.setNegativeButton(R.string.no, new DismissClickListener(
                Search.this));
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        listView = (ListView) findViewById(R.id.list_search);
        database = new DatabaseHelper(Search.this);
        imageLoader = new ImageLoader(Search.this);
        results = new ArrayList();
        titleView = (TextView) findViewById(R.id.text_search_title);
        switch (MainActivity.defaultTab) {
            case 0:
                titleView.setText("جستجو برای '" + MainActivity.unusedText
                        + "'");
                loadByKeyword();
                break;
            case 1:
                if (!Splash.connected) {
                    loadById(Splash.userId);
                } else {
                    titleView.setText("جوک های شما");
                    searchUrl = "http://service.example/app/get_userjok2.php?user_id="
                            + Splash.userId;
                    mode = 1;
                    performSearch();
                }
                break;
            case 2:
                if (!Splash.connected) {
                    loadById(UserPanel.userId);
                } else {
                    titleView.setText("جوک های " + UserPanel.userName);
                    searchUrl = "http://service.example/app/get_userjok.php?user_id="
                            + UserPanel.userId;
                    mode = 1;
                    performSearch();
                }
                break;
            case 3:
                titleView.setText("جوک های مورد علاقه");
                loadRelated();
                break;
            default:
                break;
        }

    }

}
