/*
 * Drives the main screen under Robolectric through the jobs a user does from the launcher: sharing
 * text in, refreshing, switching tabs, filtering by drawer category, posting a joke, saving
 * settings, using a row's buttons, searching, notices and ad rows, and the about, help, rate and
 * send-app entries. Each test first seeds serverRule.server with users and posts, then starts the
 * app through App, and waits on background work with Idle.until. The helpers turn gestures into
 * direct calls and read results back from the static lists on MainActivity, from Splash's static
 * fields and from the default preferences. Seeding has to happen before App.startAndDownload so
 * that the first download sees the data.
 */
package ir.pririvik.jokbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jokbazar.server.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs from the launcher, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Each test instance gets its own ServerRule; tests seed its server and call stop() on it to
     * cut the app off.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    /**
     * Positions for actionBar.getTabAt, with Friends at 0 through Newest at 4, so getTabAt(NEWEST)
     * selects the fifth tab.
     */
    private static final int NEWEST = 4, RECENT_BEST = 3, ALL_TIME_BEST = 2, UNREAD = 1, FRIENDS = 0;

    // ---- helpers: how a user gets there ---------------------------------------------------------

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The store the tests read to check the keys the screens write: ghavanin, limit, size,
     * display, sound and seem_dialog.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** The contents of the joke rows a list shows, ad rows as "ad". */
    private static List<String> shown(ListView list) {
        // The method returns an empty list rather than throwing when the adapter is null, so a tab
        // that was never loaded reads as [].
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Any row that is not a JokItem reads as "ad", so ad rows keep their place in the
            // expected lists, e.g. index 5 of the newest list in the notice test.
            rows.add(item instanceof JokItem ? ((JokItem) item).content : "ad");
        }
        return rows;
    }

    /** The view that a list's adapter makes for one row, as the list would show it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row with that position's listeners
        // bound, so clicks on it act on that item.
        return list.getAdapter().getView(position, null, list);
    }

    /** A tap on a child of the drawer's expandable list. */
    private static void drawer(MainActivity main, int group, int child) {
        ExpandableListView list = main.drawerList;
        // The group is expanded first because only then does a child have a flat position in the
        // list.
        list.expandGroup(group);
        View view = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        // The packed child position is turned into the flat index that performItemClick expects,
        // and the child index is passed as the id, as a real tap would.
        list.performItemClick(view,
                list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
    }

    /** The action bar's menu, once the activity has built it. */
    private static Menu menu(MainActivity main) throws Exception {
        // getOptionsMenu stays null until the activity has built its menu, so the looper is idled
        // until it exists.
        return Idle.until(() -> shadowOf(main).getOptionsMenu());
    }

    private static void tap(MainActivity main, int itemId) throws Exception {
        // Calls the activity's handler with the real menu item, as the action bar does when that
        // item is tapped.
        main.onOptionsItemSelected(menu(main).findItem(itemId));
    }

    /** A later launch, once Splash has read custom_ad.php, whose notice the main screen shows. */
    private static MainActivity startWithAdConfig(int version) throws Exception {
        // Resetting the static to 0 makes the next wait pass only once Splash has read the
        // server's config again, not on a value left over from an earlier launch.
        Splash.appVersion = 0; // a new process
        Robolectric.buildActivity(Splash.class).setup();
        Idle.until(() -> Splash.appVersion == version);
        // The main screen is the activity that Splash goes on to start.
        return App.follow(MainActivity.class);
    }

    private static Intent started() throws Exception {
        // getNextStartedActivity returns null until an intent has been started and consumes each
        // one, so consecutive calls see consecutive intents.
        return Idle.until(() -> shadowOf(app()).getNextStartedActivity());
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a mobile connection that is CONNECTED or DISCONNECTED in both its detailed and
        // coarse state.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Offline leaves no active network at all, not merely a disconnected one.
        shadowOf(cm).setActiveNetworkInfo(online ? mobile : null);
    }

    // ---- the jobs -------------------------------------------------------------------------------

    @Test
    public void sharedTextOpensTheAddPostDialogWithIt() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "a joke shared from another app");
        App.launch(share, MainActivity.class);

        // The first dialog shown for a share is accepted with the same button that accepts the
        // rules in the posting test; only after that is the add-post dialog shown.
        App.dialog().findViewById(R.id.btn_ghav_accept1).performClick();
        Dialog addPost = App.dialog();
        assertEquals("a joke shared from another app",
                ((EditText) addPost.findViewById(R.id.add_post_edit_content)).getText().toString());
    }

    @Test
    public void refreshDownloadsOnlyNewerJokesAndOfflineOffersRetry() throws Exception {
        ContentServer server = serverRule.server;
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        server.addPost(ali, 1, "old joke");
        MainActivity main = App.startAndDownload();
        // Added after the first download, so this joke exists only on the server until a refresh
        // fetches it.
        server.addPost(ali, 1, "new joke");

        tap(main, R.id.action_refresh); // the first tap re-reads the local jokes
        // The new joke is not listed yet, because this tap read only what is stored on the device.
        assertEquals(Arrays.asList("old joke"), shown(MainActivity.listNewest));
        setOnline(false);
        tap(main, R.id.action_refresh);
        // With no network, the tap shows an alert whose message is R.string.message instead of
        // downloading.
        AlertDialog offline = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.message), shadowOf(offline).getMessage().toString());
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // retry, still offline
        // Retrying while still offline raises a second alert; returning null until the latest
        // alert differs from the first keeps Idle waiting.
        AlertDialog again = Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != offline
                ? (AlertDialog) ShadowAlertDialog.getLatestAlertDialog() : null);
        setOnline(true);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Newer jokes come first, so after the download "new joke" heads the list.
        Idle.until(() -> shown(MainActivity.listNewest).size() == 2);
        assertEquals(Arrays.asList("new joke", "old joke"), shown(MainActivity.listNewest));

        // a refresh that cannot reach the server adds nothing, not the previous reply's jokes again
        server.stop();
        tap(main, R.id.action_refresh);
        MenuItem refresh = menu(main).findItem(R.id.action_refresh);
        // The refresh item carries an action view while its download runs; once it is gone again
        // the attempt has finished.
        Idle.until(() -> MenuItemCompat.getActionView(refresh) == null);
        assertEquals(Arrays.asList("new joke", "old joke"), shown(MainActivity.listNewest));

        // a reply whose connection breaks off mid-read: the error is toasted and the list stays
        replyCutShort("{\"item\":[");
        tap(main, R.id.action_refresh);
        Idle.until(() -> MenuItemCompat.getActionView(refresh) == null);
        // String.valueOf turns a missing toast into "null", so the wait keeps going until the
        // toast starting with "Error..." appears.
        Idle.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error..."));
        assertEquals(Arrays.asList("new joke", "old joke"), shown(MainActivity.listNewest));
    }

    /** Once the stand-in has stopped: one reply on port 80 that closes before its promised length. */
    private static void replyCutShort(String start) throws Exception {
        ServerSocket socket = new ServerSocket();
        // Set before bind so the port that server.stop() just released can be taken again straight
        // away.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", 80));
        new Thread(() -> {
            // Only one connection is accepted; both sockets are closed when the reply has been
            // written.
            try (ServerSocket s = socket; Socket c = s.accept()) {
                InputStream in = c.getInputStream();
                // n counts consecutive CR or LF bytes, and any other byte resets it; four in a row
                // is the "\r\n\r\n" that ends the headers.
                for (int n = 0, b; n < 4 && (b = in.read()) >= 0; ) // the request's head, to its blank line
                    n = (b == '\r' || b == '\n') ? n + 1 : 0;
                // The reply promises 1000 bytes but sends only the few in start before the socket
                // closes, so the app's reader hits end of stream partway through the body.
                c.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n" + start)
                        .getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** Four jokes by ali (1), bob (2) and carl (3); the app's user follows ali and bob. */
    private MainActivity browsingUser() throws Exception {
        ContentServer server = serverRule.server;
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        int bob = server.addUser("bob", "bob@example.com", "12345678").id;
        int carl = server.addUser("carl", "carl@example.com", "12345678").id;
        // Scores of 9, 5, 3 and 1 give the best-first order bob two, ali one, carl four, ali
        // three; ali one is the only post in category 1.
        server.addPost(ali, 1, "ali one").score = 5;
        server.addPost(bob, 2, "bob two").score = 9;
        server.addPost(ali, 2, "ali three").score = 1;
        server.addPost(carl, 2, "carl four").score = 3;
        // The first launch creates the app's account, whose id then sits in Splash.userId.
        App.startAndDownload();
        // The server's following field lists the followed users as "u<id>," entries, so ali 1 and
        // bob 2 give "u1,u2,".
        server.user(Splash.userId).following = "u" + ali + ",u" + bob + ",";
        return App.start(); // the next launch logs in and reads whom the user follows
    }

    @Test
    public void tabsListNewestBestUnreadAndFriendsJokes() throws Exception {
        MainActivity main = browsingUser();
        // Newest first, the reverse of the order in which the posts were added.
        assertEquals(Arrays.asList("carl four", "ali three", "bob two", "ali one"), shown(MainActivity.listNewest));
        // Tapping carl four's row marks it as read, so the unread tab below lists only the other
        // three.
        row(MainActivity.listNewest, 0).findViewById(R.id.Liner_main_list_jok).performClick();

        main.actionBar.getTabAt(ALL_TIME_BEST).select();
        assertEquals(Arrays.asList("bob two", "ali one", "carl four", "ali three"), shown(MainActivity.listOverallBest));
        main.actionBar.getTabAt(RECENT_BEST).select();
        // The recent-best list matches the all-time order because all four posts are new.
        assertEquals(Arrays.asList("bob two", "ali one", "carl four", "ali three"), shown(MainActivity.listRecentBest));
        main.actionBar.getTabAt(ALL_TIME_BEST).select();
        // Selecting the tab again keeps the four rows it already showed.
        assertEquals(4, shown(MainActivity.listOverallBest).size());
        main.actionBar.getTabAt(UNREAD).select();
        assertEquals(Arrays.asList("ali three", "bob two", "ali one"), shown(MainActivity.listUnread));
        main.actionBar.getTabAt(FRIENDS).select();
        // Only the jokes of ali and bob, the users being followed, newest first; carl's joke is
        // left out.
        assertEquals(Arrays.asList("ali three", "bob two", "ali one"), shown(MainActivity.listFriends));
    }

    @Test
    public void drawerCategoryFiltersTheLists() throws Exception {
        MainActivity main = browsingUser();
        main.actionBar.getTabAt(ALL_TIME_BEST).select(); // loaded for all categories first
        main.actionBar.getTabAt(RECENT_BEST).select();
        // Child 2 keeps the three jokes posted with category 2, and its category name becomes the
        // action bar title.
        drawer(main, 0, 2); // the showing tab follows the category, the others when shown
        assertEquals(main.categories.get(2), main.actionBar.getTitle());
        assertEquals(Arrays.asList("bob two", "carl four", "ali three"), shown(MainActivity.listRecentBest));
        main.actionBar.getTabAt(ALL_TIME_BEST).select();
        assertEquals(Arrays.asList("bob two", "carl four", "ali three"), shown(MainActivity.listOverallBest));
        main.actionBar.getTabAt(NEWEST).select();
        assertEquals(Arrays.asList("carl four", "ali three", "bob two"), shown(MainActivity.listNewest));
        main.actionBar.getTabAt(FRIENDS).select();
        // The category filter and the follow filter together leave the category-2 jokes by ali and
        // bob.
        assertEquals(Arrays.asList("ali three", "bob two"), shown(MainActivity.listFriends));
        drawer(main, 0, 1);
        // Child 1 keeps the one category-1 joke, ali one.
        assertEquals(Arrays.asList("ali one"), shown(MainActivity.listFriends));
        main.actionBar.getTabAt(RECENT_BEST).select();
        assertEquals(Arrays.asList("ali one"), shown(MainActivity.listRecentBest));
    }

    @Test
    public void rulesShowUntilAcceptedThenAJokeReachesTheServerWithItsCategory() throws Exception {
        ContentServer server = serverRule.server;
        MainActivity main = App.startAndDownload();

        tap(main, R.id.action_add_post);
        Dialog rules = App.dialog();
        // Until they are accepted, a tap on add-post shows the rules dialog with its text filled
        // in.
        assertTrue(((TextView) rules.findViewById(R.id.text_ghavanin1)).getText().length() > 0);
        rules.findViewById(R.id.btn_ghav_accept1).performClick();
        // Accepting stores ghavanin = 1, which lets the next tap skip the rules.
        assertEquals(1, prefs().getInt("ghavanin", 0));
        // Closes the dialog that followed the acceptance, so the next tap starts from the main
        // screen.
        App.dialog().dismiss();
        tap(main, R.id.action_add_post); // accepted: straight to the add-post dialog
        Dialog addPost = App.dialog();

        EditText text = (EditText) addPost.findViewById(R.id.add_post_edit_content);
        TextView result = (TextView) addPost.findViewById(R.id.add_post_txt_result);
        Spinner category = (Spinner) addPost.findViewById(R.id.add_post_spinner_cat);
        category.setSelection(2); // the third category of the drawer's list, id 3
        text.setText("short");
        addPost.findViewById(R.id.add_post_btn_submit).performClick();
        // Text this short is refused with a message in the dialog's result view, and nothing is
        // sent.
        assertEquals("* طول جوک بیش از حد کوتاه است", result.getText().toString());

        int posts = Splash.userPostCount;
        // The content contains a word that the app swaps for another before sending, as the
        // assertion on post.content shows.
        text.setText("a long enough joke about ترکه ها");
        addPost.findViewById(R.id.add_post_btn_submit).performClick();
        // The dialog closes only after the server has taken the joke.
        Idle.until(() -> !addPost.isShowing());
        assertEquals(1, server.posts().size());
        ContentServer.Post post = server.posts().get(0);
        assertEquals("a long enough joke about یارو ها", post.content);
        assertEquals(3, post.catId);
        assertEquals(Splash.userId, post.authorId);
        // A sent joke adds one to the user's post count.
        assertEquals(posts + 1, Splash.userPostCount);

        // a joke that cannot reach the server is toasted, not shown as sent
        server.stop();
        tap(main, R.id.action_add_post);
        Dialog again = App.dialog();
        ((EditText) again.findViewById(R.id.add_post_edit_content)).setText("a joke the server never gets");
        again.findViewById(R.id.add_post_btn_submit).performClick();
        // The submit button is enabled again once the failed attempt is over.
        Idle.until(() -> MainActivity.submitButton.isEnabled());
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        // The failed post leaves the count where it was after the one successful post.
        assertEquals(posts + 1, Splash.userPostCount);
    }

    @Test
    public void settingsAreSavedAndTheNextStartShowsThem() throws Exception {
        serverRule.server.addPost(serverRule.server.addUser("ali", "ali@example.com", "12345678").id, 1, "a joke");
        MainActivity main = App.startAndDownload();
        // A new user follows no one, so this tab shows no rows.
        main.actionBar.getTabAt(FRIENDS).select(); // a new user follows no one: an empty tab
        // Drawer group 1, child 0 opens the settings dialog.
        drawer(main, 1, 0);
        Dialog settings = App.dialog();
        ((SeekBar) settings.findViewById(R.id.seekBar_limit_setting)).setProgress(100);
        ((SeekBar) settings.findViewById(R.id.SeekBar_fontSize)).setProgress(8);
        ((CheckBox) settings.findViewById(R.id.check_displayNoti)).setChecked(false);
        settings.findViewById(R.id.btn_ok_setting).performClick();
        assertFalse(settings.isShowing());
        assertEquals(100, prefs().getInt("limit", 0));
        // The font size is stored as progress plus 12, so progress 8 is saved as 20.
        assertEquals(20, prefs().getInt("size", 0));
        // The unchecked display box is stored as 0; the sound box was not touched and is stored as
        // 1.
        assertEquals(0, prefs().getInt("display", -1));
        assertEquals(1, prefs().getInt("sound", -1));

        // A later launch has to read the saved values back into the dialog's controls.
        main = App.start();
        drawer(main, 1, 0);
        settings = App.dialog();
        assertEquals(100, ((SeekBar) settings.findViewById(R.id.seekBar_limit_setting)).getProgress());
        // Stored size 20 is shown again as progress 8.
        assertEquals(8, ((SeekBar) settings.findViewById(R.id.SeekBar_fontSize)).getProgress());
        assertFalse(((CheckBox) settings.findViewById(R.id.check_displayNoti)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.check_notiSound)).isChecked());
    }

    @Test
    public void rowButtonsMarkReadFavouriteOnceCopyAndShare() throws Exception {
        ContentServer server = serverRule.server;
        ContentServer.User ali = server.addUser("ali", "ali@example.com", "12345678");
        ContentServer.Post joke = server.addPost(ali.id, 1, "the joke on the row");
        joke.score = 4;
        MainActivity main = App.startAndDownload();
        // The same row view is kept for every tap below, so the favourite count shown is that
        // view's own state.
        View row = row(MainActivity.listNewest, 0);

        row.findViewById(R.id.Liner_main_list_jok).performClick();
        main.actionBar.getTabAt(UNREAD).select();
        // The tap on the row marked the only joke as read, leaving the unread tab empty.
        assertEquals(0, shown(MainActivity.listUnread).size());

        TextView fav = (TextView) row.findViewById(R.id.btn_fav_list_jok);
        fav.performClick();
        // The count shown rises from 4 to 5 at once, before the server replies.
        assertEquals("5", fav.getText().toString());
        Idle.until(() -> joke.score == 5);
        // A like also adds one to the author's score and records "p<id>/" in the liking user's
        // postLike.
        assertEquals(1, ali.score);
        assertEquals("p" + joke.id + "/", server.user(Splash.userId).postLike);
        fav.performClick(); // off again
        fav.performClick(); // on again: no second +1
        // Turning the like off and on again leaves the count at 5: a joke earns its +1 from a user
        // only once.
        assertEquals("5", fav.getText().toString());

        row.findViewById(R.id.btn_copy_list_jok).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("the joke on the row", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.btn_share_list_jok).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("the joke on the row", share.getStringExtra(Intent.EXTRA_TEXT));
        // Copying and sharing leave both scores unchanged.
        assertEquals(5, joke.score);
        assertEquals(1, ali.score);
    }

    @Test
    public void keywordSearchListsTheMatchingJokes() throws Exception {
        ContentServer server = serverRule.server;
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        server.addPost(ali, 1, "a cat in a hat");
        server.addPost(ali, 1, "a dog on a log");
        server.addPost(ali, 2, "two cats");
        MainActivity main = App.startAndDownload();

        SearchView search = (SearchView) MenuItemCompat.getActionView(menu(main).findItem(R.id.action_search));
        // Submitting the query opens the Search screen.
        search.setQuery("cat", true);
        Search screen = App.follow(Search.class);

        List<String> found = new ArrayList<>();
        for (int i = 0; i < screen.listView.getAdapter().getCount(); i++)
            found.add(((PostRow) screen.listView.getAdapter().getItem(i)).content);
        // Sorted because the tests do not rely on the order of the results; "cat" matches both
        // jokes that contain it as a substring, "cats" included.
        Collections.sort(found);
        assertEquals(Arrays.asList("a cat in a hat", "two cats"), found);

        // the Search screen's own-jokes list, when its download cannot reach the server: the local ones
        MainActivity.logoImage.performClick();
        UserPanel panel = App.follow(UserPanel.class);
        Idle.until(() -> panel.progressLayout.getVisibility() == View.GONE);
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        panel.findViewById(R.id.User_btn_myjok).performClick();
        Search own = App.follow(Search.class);
        Idle.until(() -> !own.progressDialog.isShowing());
        assertEquals(0, own.listView.getAdapter().getCount());
        // The count taken before the tap checks for exactly two new toasts.
        assertEquals(toasts + 2, ShadowToast.shownToastCount()); // the failure is told, then "nothing found"
    }

    @Test
    public void noticeShowsOncePerVersionAndAdRowsOpenTheirLinks() throws Exception {
        ContentServer server = serverRule.server;
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        for (int i = 1; i <= 6; i++)
            server.addPost(ali, 1, "joke " + i);
        // With the ad flag on and one image ad with its link, the newest list gets an ad row.
        server.setAdFlag(1);
        server.setAds(Arrays.asList(server.addImage("ad.png", new byte[] {1})),
                Arrays.asList("http://shop.example/offer"));
        // A notice for version 2, with its title, text, button label and link.
        server.setNotice(2, "news", "a new version", "see", "http://news.example/v2");

        App.startAndDownload();
        // With six jokes, the ad row sits at index 5, between joke 2 and joke 1.
        assertEquals(Arrays.asList("joke 6", "joke 5", "joke 4", "joke 3", "joke 2", "ad", "joke 1"),
                shown(MainActivity.listNewest));
        // Tapping the ad's image starts an intent for the ad's link.
        row(MainActivity.listNewest, 5).findViewById(R.id.image_customAd).performClick();
        assertEquals("http://shop.example/offer", started().getDataString());

        assertEquals(0, prefs().getInt("seem_dialog", 0)); // no notice on the first run

        // A later launch that reads version 2 shows the notice.
        startWithAdConfig(2);
        Dialog notice = App.dialog();
        assertEquals("news", ((TextView) notice.findViewById(R.id.text_dialog_noti_title)).getText().toString());
        assertEquals("a new version", ((TextView) notice.findViewById(R.id.text_dialog_noti_content)).getText().toString());
        notice.findViewById(R.id.btn_dialog_noti).performClick();
        assertEquals("http://news.example/v2", started().getDataString());
        // The notice's button opens its link and closes the dialog.
        assertFalse(notice.isShowing());

        int shown = ShadowDialog.getShownDialogs().size();
        startWithAdConfig(2);
        // A further launch with the same version shows no new dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aboutOpensStorePagesAndLinksAndHelpClosesFromTheLastPage() throws Exception {
        MainActivity main = App.startAndDownload();

        drawer(main, 1, 3);
        About about = App.follow(About.class);
        // The about screen lists 21 entries; the first opens a store page.
        assertEquals(21, about.menuList.getAdapter().getCount());
        about.menuList.getAdapter().getView(0, null, about.menuList).performClick();
        assertEquals("http://cafebazaar.ir/app/ir.pririvik.sunsetclub", started().getDataString());
        about.logoImage.performClick();
        assertEquals("http://www.developer.example", started().getDataString());
        about.link2View.performClick();
        assertEquals("http://www.devstudio.example", started().getDataString());
        about.link3View.performClick();
        // The third and fourth links open the text they display as their address.
        assertEquals(about.link3View.getText().toString(), started().getDataString());
        about.link4View.performClick();
        assertEquals(about.link4View.getText().toString(), started().getDataString());

        drawer(main, 1, 4);
        Help help = App.follow(Help.class);
        ViewPager pager = (ViewPager) help.findViewById(R.id.pager_help);
        View close = help.findViewById(R.id.btn_report_cm);
        assertEquals(5, pager.getAdapter().getCount());
        // The close button stays hidden until the last of the five help pages is shown.
        assertEquals(View.GONE, close.getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageAndSendAppSharesTheApp() throws Exception {
        MainActivity main = App.startAndDownload();
        drawer(main, 1, 1);
        Intent rate = started();
        // Rating starts an ACTION_EDIT intent for the app's store page.
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("http://cafebazaar.ir/app/ir.pririvik.jokbazar", rate.getDataString());
        drawer(main, 1, 2);
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sending the app shares a stream, which has to be present in the intent.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}
