/*
 * Lists joke posts in one of four modes chosen by MainActivity.searchMode. Mode 0 searches the
 * local database by keyword, 1 shows the current user's posts, 2 shows UserPanel's user's posts
 * and 3 shows liked posts. Modes 1 and 2 read the local database when Splash.connected is false.
 * Otherwise they set searchUrl and mode 1 and call runPendingRequest, which checks connectivity
 * and either starts a LoadPostsTask or shows a retry dialog. The three local loaders map the same
 * fourteen cursor columns into PostRow items and add AdRow entries between them while connected.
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
    /**
     * Per-row scratch values, rewritten for each cursor row by the three loaders before a PostRow
     * is built.
     */
    static int vipFlag, categoryId, postId, authorId, score, rowId, favorite, readFlag,
            commentCount;
    static String dateText, content, authorName, imageUrl, state;
    ListView listView;
    TextView titleView;
    ImageLoader imageLoader;
    /**
     * Holds both PostRow and AdRow objects, so once ads are inserted, list positions no longer
     * match cursor rows.
     */
    List results;
    ProgressDialog progressDialog;
    String reply, searchUrl;
    /**
     * mode selects the work in runPendingRequest: 1 fetches posts, 2 runs an UpdateScoreTask, and
     * any other value does nothing when online.
     */
    int voteAuthorId, voteValue, votePostId, mode, voteScore;

    /**
     * Appends to results without clearing it, so rows from an earlier load stay in front.
     */
    final void loadById(int userId) {

        Cursor cursor = database.getPostsByAuthor(userId);
        cursor.moveToFirst();
        // i counts posts, not list entries. With 12 rows while connected, ads follow rows 5 and
        // 10, giving 14 entries; with exactly 5 rows, an ad ends the list.
        int i = 0;
        while (!cursor.isAfterLast()) {
            i++;
            vipFlag = cursor.getInt(0);
            categoryId = cursor.getInt(1);
            postId = cursor.getInt(2);
            rowId = cursor.getInt(6);
            authorId = cursor.getInt(7);
            authorName = cursor.getString(3);
            imageUrl = cursor.getString(4);
            content = cursor.getString(5);
            dateText = cursor.getString(10);
            score = cursor.getInt(8);
            state = cursor.getString(9);
            favorite = cursor.getInt(11);
            readFlag = cursor.getInt(12);
            commentCount = cursor.getInt(13);
            results.add(new PostRow(Search.this, categoryId, postId, rowId,
                    authorId, authorName, imageUrl, content, dateText, score, state,
                    favorite, readFlag, vipFlag, commentCount));
            // an extra row follows every fifth item
            if (i % 5 == 0 && Splash.connected) {
                results.add(new AdRow(Search.this));
            }
            cursor.moveToNext();
        }
        database.close();
        ItemAdapter adapter = new ItemAdapter(Search.this, results);
        listView.setAdapter(adapter);
        // The check uses the cursor's row count, not results, which may already hold entries from
        // an earlier load.
        if (cursor.getCount() < 1) {
            Toast.makeText(context, "موردی یافت نشد", Toast.LENGTH_SHORT)
                    .show();
        }
        cursor.close();

    }

    /**
     * Same column mapping and ad spacing as loadById, with rows matched against
     * MainActivity.searchQuery.
     */
    private void loadByKeyword() {
        Cursor cursor = database.searchPosts(MainActivity.searchQuery);
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast()) {
            i++;
            vipFlag = cursor.getInt(0);
            categoryId = cursor.getInt(1);
            postId = cursor.getInt(2);
            rowId = cursor.getInt(6);
            authorId = cursor.getInt(7);
            authorName = cursor.getString(3);
            imageUrl = cursor.getString(4);
            content = cursor.getString(5);
            dateText = cursor.getString(10);
            score = cursor.getInt(8);
            state = cursor.getString(9);
            favorite = cursor.getInt(11);
            readFlag = cursor.getInt(12);
            commentCount = cursor.getInt(13);
            results.add(new PostRow(Search.this, categoryId, postId, rowId,
                    authorId, authorName, imageUrl, content, dateText, score, state, favorite,
                    readFlag, vipFlag, commentCount));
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

    /**
     * Same column mapping and ad spacing as loadById, over the posts the local database marks as
     * liked.
     */
    private void loadFavorites() {
        Cursor cursor = database.getLikedPosts();
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast()) {
            i++;
            vipFlag = cursor.getInt(0);
            categoryId = cursor.getInt(1);
            postId = cursor.getInt(2);
            rowId = cursor.getInt(6);
            authorId = cursor.getInt(7);
            authorName = cursor.getString(3);
            imageUrl = cursor.getString(4);
            content = cursor.getString(5);
            dateText = cursor.getString(10);
            score = cursor.getInt(8);
            state = cursor.getString(9);
            favorite = cursor.getInt(11);
            readFlag = cursor.getInt(12);
            commentCount = cursor.getInt(13);
            results.add(new PostRow(Search.this, categoryId, postId, rowId,
                    authorId, authorName, imageUrl, content, dateText, score, state, favorite,
                    readFlag, vipFlag, commentCount));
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

    /**
     * The connectivity check comes before the mode test, so offline shows the dialog even for a
     * mode value that would do nothing.
     */
    final void runPendingRequest() {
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

    /**
     * searchUrl must already be set; onCreate assigns it in modes 1 and 2 before mode is set to 1.
     */
    public void fetchResults() {

        new LoadPostsTask(Search.this).execute(new String[] { searchUrl });
    }

    public void showErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Search.this);
        dialog.setTitle(R.string.title);
        dialog.setMessage(R.string.message);
        dialog.setIcon(R.drawable.error);
        dialog.setPositiveButton(R.string.yes, new SearchRetryClickListener(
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
        // In modes 1 and 2, Splash.connected picks the path, while runPendingRequest checks
        // ConnectionChecker.isOnline again. The title is set only on the connected branch, so
        // offline lists keep the layout's own title.
        switch (MainActivity.searchMode) {
            case 0:
                titleView.setText("جستجو برای '" + MainActivity.searchQuery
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
                    runPendingRequest();
                }
                break;
            case 2:
                if (!Splash.connected) {
                    // Mode 2 lists UserPanel's user and, when connected, sends that id to a
                    // different endpoint than mode 1 uses.
                    loadById(UserPanel.userId);
                } else {
                    titleView.setText("جوک های " + UserPanel.userName);
                    searchUrl = "http://service.example/app/get_userjok.php?user_id="
                            + UserPanel.userId;
                    mode = 1;
                    runPendingRequest();
                }
                break;
            case 3:
                titleView.setText("جوک های مورد علاقه");
                loadFavorites();
                break;
            default:
                break;
        }

    }

}
