/*
 * Robolectric tests of the comment screen, opened from the comment button of a main-list row and
 * of a search row. Helpers build a list row through its adapter once the adapter holds enough
 * rows, read a row's text view, and cut the network in Robolectric's connectivity shadow. The
 * single test walks through these steps: comments shown newest first, an empty comment refused, a
 * comment sent and one reported, and the screen reopened from search. It then sends and loads with
 * the server stopped, and finally sends offline and presses retry and then no.
 */
package ir.pririvik.jokbazar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import jokbazar.server.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** A joke's comments, from the comment button of a main-list row and of a search row. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * JUnit makes a new rule for each test, so the users, posts, comments and reports start out
     * empty.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** The view of row i of a list, as its adapter builds it. */
    static View row(ListView list, int i) throws Exception {
        // Idle.until waits until the adapter exists and holds more than i rows. getView with a
        // null convertView then builds a fresh row.
        ListAdapter a = Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > i
                ? list.getAdapter() : null);
        return a.getView(i, null, list);
    }

    /** No network: the app's connection checks fail from now on. */
    static void offline() {
        // The active network, Wi-Fi and mobile are all cleared, so the shadow reports no
        // connection of any kind.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowsCommentButtonShowsTheCommentsNewestFirstPostsOneAndReportsOne() throws Exception {
        ContentServer server = serverRule.server;
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        server.addPost(ali, 1, "a quiet joke");
        // The commented joke is added last, so it becomes row 0 of listNewest and the quiet joke
        // becomes row 1.
        int post = server.addPost(ali, 1, "a joke with comments").id;
        server.addComment(post, ali, "older comment");
        ContentServer.Comment newer = server.addComment(post, ali, "newer comment");

        MainActivity main = App.start();
        App.dialog().findViewById(R.id.btn_ok_setting).performClick();
        // The settings OK is clicked without waiting for firstRun, and row waits until listNewest
        // has a first row.
        View jokeRow = row(MainActivity.listNewest, 0);
        jokeRow.findViewById(R.id.btn_cm_list_jok).performClick();
        Comment comment = App.follow(Comment.class);

        // Comments come newest first, so the newer comment is row 0 and the older one is row 1.
        assertEquals("newer comment", text(row(Comment.commentList, 0), R.id.text_content_list_jok));
        assertEquals("older comment", text(row(Comment.commentList, 1), R.id.text_content_list_jok));
        assertEquals("ali", text(row(Comment.commentList, 0), R.id.text_author_list_jok));

        // an empty comment is refused
        comment.findViewById(R.id.btn_cm_send1).performClick();
        assertEquals("متن دیدگاه را وارد کنید !", ShadowToast.getTextOfLatestToast());

        ((EditText) comment.findViewById(R.id.edit_cm_send1)).setText("my comment");
        comment.findViewById(R.id.btn_cm_send1).performClick();
        // The sent comment shows once the list has 3 rows. The server stored it third, with this
        // user, this post and this text, and the joke row's button now shows 3.
        Idle.until(() -> Comment.commentList.getAdapter().getCount() == 3);
        ContentServer.Comment mine = server.comments().get(2);
        assertEquals("my comment", mine.content);
        assertEquals(Splash.userId, mine.userId);
        assertEquals(post, mine.postId);
        assertEquals("my comment", text(row(Comment.commentList, 0), R.id.text_content_list_jok));
        assertEquals("3", ((TextView) jokeRow.findViewById(R.id.btn_cm_list_jok)).getText().toString());

        // report the newer server comment
        View reported = row(Comment.commentList, 1);
        reported.findViewById(R.id.btn_report_cm).performClick();
        // The positive button confirms the report, and the server records the id of the reported
        // comment.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> server.reports().size() == 1);
        assertEquals(newer.id, (int) server.reports().get(0));

        // the comment button of a search row opens the same screen
        SearchView search = (SearchView) MenuItemCompat.getActionView(
                shadowOf(main).getOptionsMenu().findItem(R.id.action_search));
        // Submitting the query opens Search. Its row shows the same count of 3, and its button
        // opens Comment with the 3 comments.
        search.setQuery("comments", true);
        View searchRow = row(App.follow(Search.class).listView, 0);
        assertEquals("3", text(searchRow, R.id.btn_cm_list_jok));
        searchRow.findViewById(R.id.btn_cm_list_jok).performClick();
        Comment again = App.follow(Comment.class);
        Idle.until(() -> Comment.commentList.getAdapter() != null);
        assertEquals(3, Comment.commentList.getAdapter().getCount());
        assertEquals("my comment", text(row(Comment.commentList, 0), R.id.text_content_list_jok));

        // a comment that cannot reach the server is toasted, not shown as sent
        serverRule.server.stop();
        ((EditText) again.findViewById(R.id.edit_cm_send1)).setText("lost comment");
        // With the server stopped, the send fails. The button is enabled again, the failure is
        // toasted and the list keeps its 3 rows.
        again.findViewById(R.id.btn_cm_send1).performClick();
        Idle.until(() -> again.findViewById(R.id.btn_cm_send1).isEnabled());
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Comment.commentList.getAdapter().getCount());

        // comments that cannot be loaded are not those of the joke shown before
        row(MainActivity.listNewest, 1).findViewById(R.id.btn_cm_list_jok).performClick();
        // Row 1, the quiet joke, opens a Comment screen whose load fails. Its list must be empty,
        // not still hold the first joke's comments.
        App.follow(Comment.class);
        Idle.until(() -> !Comment.progressDialog.isShowing());
        assertEquals(0, Comment.commentList.getCount());

        // offline, sending offers a retry, and no leaves the screen
        offline();
        // Offline, sending shows a retry AlertDialog. Retrying while still offline shows a new
        // one, and its negative button finishes the screen.
        again.findViewById(R.id.btn_cm_send1).performClick();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog stillOffline = Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != retry
                ? ShadowAlertDialog.getLatestAlertDialog() : null);
        stillOffline.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Idle.until(again::isFinishing);
    }
}
