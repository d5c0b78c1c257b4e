/*
 * Drives the user panel end to end against the ContentServer held by serverRule. Each test starts
 * the app through App, then edits the server's users and posts directly. It then opens screens by
 * clicking their views and uses Idle.until to wait for the screen or the server record to change.
 * The tests cover the own panel's data and edit dialog, gallery and camera images, another user's
 * panel with follow and unfollow, the follower lists behind VIP, the top-users list, and joke
 * lists opened in Search. Several tests then stop the server to check the failure path, either a
 * retry dialog or a toast.
 */
package ir.pririvik.jokbazar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;

import billing.BillingHelper;

import jokbazar.server.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user panel, own and another user's, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * ServerRule and server; server.stop() in a test ends it early so that later requests fail.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** The signed-in user's panel, opened from the drawer's avatar, once the server's data is shown. */
    private static UserPanel openOwnPanel() throws Exception {
        // logoImage is a static field of MainActivity, so this click works only after App.start
        // has created the main screen.
        MainActivity.logoImage.performClick();
        UserPanel panel = App.follow(UserPanel.class);
        // The panel hides progressLayout once its data request is done; waiting for GONE lets the
        // later reads of its text views see the server's values.
        Idle.until(() -> panel.progressLayout.getVisibility() == View.GONE);
        return panel;
    }

    @Test
    public void ownPanelShowsTheServersDataAndSignUpSavesIt() throws Exception {
        ContentServer server = serverRule.server;
        // The signed-in user exists on the server only after Splash has run, so
        // server.user(Splash.userId) must follow App.start.
        App.start();
        ContentServer.User me = server.user(Splash.userId);
        int fan = server.addUser("fan", "fan@example.com", "12345678").id;
        me.score = 150;
        me.bio = "server bio";
        // followers is a string of "u<id>," entries; one entry makes the panel show 1 follower,
        // while the empty following shows 0.
        me.followers = "u" + fan + ",";
        server.addPost(me.id, 1, "my joke");

        MainActivity.profileUserId = 0; // as in a fresh process: no other panel opened before
        UserPanel panel = openOwnPanel();
        assertEquals(me.name, panel.nameText.getText().toString());
        assertEquals("server bio", panel.bioText.getText().toString());
        assertEquals("150", panel.scoreText.getText().toString());
        // The single post added for this user above is counted here as 1.
        assertEquals("1", panel.jokNumText.getText().toString());
        assertEquals("1", panel.followersText.getText().toString());
        assertEquals("0", panel.followingText.getText().toString());

        panel.findViewById(R.id.User_btn_edit).performClick();
        Dialog edit = App.dialog();
        ((EditText) edit.findViewById(R.id.edit_editUserName)).setText("ab");
        ((EditText) edit.findViewById(R.id.Edit_editMail)).setText("not a mail");
        ((EditText) edit.findViewById(R.id.Edit_editPass)).setText("1234567");
        // All three fields are invalid: a 2-character name, a mail with no at sign and a
        // 7-character password. Each gets its own toast and nothing is sent, so the server user
        // stays unregistered.
        edit.findViewById(R.id.btn_edit_OK).performClick();
        assertTrue(ShadowToast.showedToast("رمز ورود کوتاه است , حداقل 8 کاراکتر !"));
        assertTrue(ShadowToast.showedToast("فرمت ایمیل اشتباه است !"));
        assertTrue(ShadowToast.showedToast("نام کاربری کوتاه است , حداقل 3 کاراکتر !"));
        assertEquals("unregistered", me.state);

        ((EditText) edit.findViewById(R.id.edit_editUserName)).setText("reza");
        ((EditText) edit.findViewById(R.id.Edit_editMail)).setText("fan@example.com");
        ((EditText) edit.findViewById(R.id.Edit_editPass)).setText("12345678");
        // The mail already belongs to the user added as fan above, so the server refuses it and
        // the dialog stays open for another try.
        edit.findViewById(R.id.btn_edit_OK).performClick();
        Idle.until(() -> ShadowToast.showedToast("با این ایمیل قبلا ثبت نام شده است !"));
        assertTrue(edit.isShowing());

        ((EditText) edit.findViewById(R.id.Edit_editMail)).setText("reza@example.com");
        ((EditText) edit.findViewById(R.id.Edit_editBio)).setText("new bio");
        // With a new mail the sign-up succeeds. The server record takes every field and the state
        // star0, and the panel, the drawer's authorText and the saved user_mail preference all
        // show the new values.
        edit.findViewById(R.id.btn_edit_OK).performClick();
        Idle.until(() -> !edit.isShowing());
        assertEquals("reza", me.name);
        assertEquals("reza@example.com", me.mail);
        assertEquals("12345678", me.pass);
        assertEquals("new bio", me.bio);
        assertEquals("star0", me.state);
        assertEquals("reza", panel.nameText.getText().toString());
        assertEquals("new bio", panel.bioText.getText().toString());
        assertEquals("reza", MainActivity.authorText.getText().toString());
        assertEquals("reza@example.com", PreferenceManager.getDefaultSharedPreferences(panel)
                .getString("user_mail", ""));
    }

    @Test
    public void pickedGalleryAndCameraImagesAreStoredUploadedAndShown() throws Exception {
        ContentServer server = serverRule.server;
        App.start();
        UserPanel panel = openOwnPanel();
        ContentServer.User me = server.user(Splash.userId);
        byte[] red = png(Color.RED), blue = png(Color.BLUE);

        // The avatar opens the pick dialog, and the gallery button starts an activity for a
        // result. receiveResult answers it with a content Uri whose bytes are registered on the
        // shadow content resolver.
        panel.logoView.performClick();
        App.dialog().findViewById(R.id.btn_dialog_pick_photo_gallery).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(panel.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(red));
        shadowOf(panel).receiveResult(shadowOf(panel).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        // The upload is done once the server's image field holds an IMAGE_URL address. The same
        // bytes are written unchanged to storageDir/userlogo.png, and the view ends up showing
        // pickedBitmap.
        Idle.until(() -> me.image.startsWith(ContentServer.IMAGE_URL));
        assertTrue(server.image(me.image).length > 0);
        assertArrayEquals(red, Files.readAllBytes(new File(panel.storageDir, "userlogo.png").toPath()));
        Idle.until(() -> panel.pickedBitmap != null && shownBitmap(panel.logoView) == panel.pickedBitmap);

        // the device's media store, which scans the camera's target file (here: gives its file Uri back)
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        panel.wallView.performClick();
        App.dialog().findViewById(R.id.btn_dialog_pick_photo_camera).performClick();
        // The camera intent carries the file Uri that the panel wants the photo written to, in
        // EXTRA_OUTPUT.
        Intent camera = shadowOf(panel).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes the blue PNG to that path itself and returns RESULT_OK with no data
        // intent, so the panel has to read the file it chose.
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), blue);
        shadowOf(panel).receiveResult(camera, Activity.RESULT_OK, null);
        // The wall image takes the same path as the logo, but it goes to userwall.jpg and is shown
        // as uploadBitmap.
        Idle.until(() -> me.wall.startsWith(ContentServer.IMAGE_URL));
        assertTrue(server.image(me.wall).length > 0);
        assertArrayEquals(blue, Files.readAllBytes(new File(panel.storageDir, "userwall.jpg").toPath()));
        Idle.until(() -> panel.uploadBitmap != null && shownBitmap(panel.wallView) == panel.uploadBitmap);
    }

    @Test
    public void anotherUsersPanelFromARowAvatarFollowsUnfollowsAndShowsTheirImage() throws Exception {
        ContentServer server = serverRule.server;
        ContentServer.User sara = server.addUser("sara", "sara@example.com", "12345678");
        sara.bio = "sara's bio";
        // addImage returns the address stored as the user's image; ViewImage is later checked to
        // receive exactly this value.
        sara.image = server.addImage("sara.jpg", png(Color.GREEN));
        server.addPost(sara.id, 1, "sara's joke");
        App.start();
        // OK on the first-run settings dialog makes the app download the server's posts, which
        // fills listNewest.
        App.dialog().findViewById(R.id.btn_ok_setting).performClick();
        ListAdapter newest = Idle.until(() -> {
            ListAdapter a = MainActivity.listNewest.getAdapter();
            return a != null && a.getCount() > 0 ? a : null;
        });
        // getView builds a fresh row for position 0; clicking its avatar opens the panel of that
        // post's author.
        newest.getView(0, null, MainActivity.listNewest).findViewById(R.id.image_logo_list_joke).performClick();
        UserPanel panel = App.follow(UserPanel.class);
        Idle.until(() -> "sara's bio".equals(panel.bioText.getText().toString()));
        assertEquals("sara", panel.nameText.getText().toString());
        assertEquals("0", panel.followersText.getText().toString());
        ContentServer.User me = server.user(Splash.userId);

        // liner_follow toggles. The first click adds a "u<id>," entry to the followed user's
        // followers and to the signed-in user's following. The second click removes both entries,
        // taking the count back to 0.
        panel.findViewById(R.id.liner_follow).performClick();
        Idle.until(() -> sara.followers.equals("u" + me.id + ","));
        assertEquals("u" + sara.id + ",", me.following);
        assertEquals("1", panel.followersText.getText().toString());
        panel.findViewById(R.id.liner_follow).performClick();
        Idle.until(() -> sara.followers.isEmpty());
        assertEquals("", me.following);
        assertEquals("0", panel.followersText.getText().toString());

        panel.logoView.performClick();
        ViewImage image = App.follow(ViewImage.class);
        assertEquals(sara.image, ViewImage.imageUrl);
        // shownBitmap is null until the view holds a BitmapDrawable, so this waits until the
        // downloaded image is on screen.
        Idle.until(() -> shownBitmap(image.imageView));
    }

    @Test
    public void ownListsOpenAndAnotherUsersListNeedsVip() throws Exception {
        ContentServer server = serverRule.server;
        ContentServer.User sara = server.addUser("sara", "sara@example.com", "12345678");
        ContentServer.User ali = server.addUser("ali", "ali@example.com", "12345678");
        App.start();
        ContentServer.User me = server.user(Splash.userId);
        // The follow links are set on both sides directly on the server: the signed-in user
        // follows one user and is followed by the other.
        me.following = "u" + sara.id + ",";
        sara.followers = "u" + me.id + ",";
        ali.following = "u" + me.id + ",";
        me.followers = "u" + ali.id + ",";
        UserPanel panel = openOwnPanel();

        panel.findViewById(R.id.liner_followers).performClick();
        // The own panel's lists open with no VIP check: followers holds the one follower and
        // following the one followed user.
        assertEquals(Arrays.asList("ali"), names(App.follow(FriendsList.class)));
        panel.findViewById(R.id.liner_following).performClick();
        FriendsList following = App.follow(FriendsList.class);
        assertEquals(Arrays.asList("sara"), names(following));

        // Clicking a row of the following list opens that friend's panel.
        following.friendsListView.getAdapter().getView(0, null, following.friendsListView).performClick();
        UserPanel saras = App.follow(UserPanel.class);
        Idle.until(() -> "sara".equals(saras.nameText.getText().toString()));
        // Another user's followers list is gated: the first click shows the be-VIP dialog and
        // starts no activity.
        saras.findViewById(R.id.liner_followers).performClick();
        Dialog beVip = App.dialog();
        assertNull(shadowOf(saras).getNextStartedActivity());
        // After setPaid for jokbazar_vip, the dialog's button leaves Splash.userGold at 1 and the
        // next click opens the list, which holds the signed-in user.
        BillingHelper.setPaid("jokbazar_vip");
        beVip.findViewById(R.id.btn_dialog_beVip1).performClick();
        assertEquals(1, Splash.userGold);
        saras.findViewById(R.id.liner_followers).performClick();
        assertEquals(Arrays.asList(me.name), names(App.follow(FriendsList.class)));

        // the list's request fails while the connectivity check says online: the retry dialog replaces the progress
        server.stop();
        saras.findViewById(R.id.liner_followers).performClick();
        FriendsList failed = App.follow(FriendsList.class);
        // retryDialog skips the progress dialog, so this waits for the alert that follows the
        // failed request.
        AlertDialog retry = Idle.until(() -> retryDialog(failed.progressDialog));
        assertEquals(failed.getString(R.string.message), shadowOf(retry).getMessage().toString());
        assertFalse(failed.progressDialog.isShowing());
    }

    @Test
    public void topUsersListsTheServersUsersByScore() throws Exception {
        ContentServer server = serverRule.server;
        server.addUser("ali", "ali@example.com", "12345678").score = 50;
        server.addUser("sara", "sara@example.com", "12345678").score = 300;
        App.start();
        MainActivity.topUserText.performClick();
        TopUser top = App.follow(TopUser.class);
        ListAdapter users = Idle.until(() -> {
            ListAdapter a = top.userListView.getAdapter();
            return a != null && a.getCount() > 0 ? a : null;
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < users.getCount(); i++)
            names.add(((UserListItem) users.getItem(i)).userName);
        // Rows come in descending score: 300, then 50, then the signed-in user, whose score is not
        // above 50.
        assertEquals(Arrays.asList("sara", "ali", Splash.userName), names);

        // Clicking the first row opens that user's panel, whose score must match the server's 300.
        users.getView(0, null, top.userListView).performClick();
        UserPanel panel = App.follow(UserPanel.class);
        Idle.until(() -> "sara".equals(panel.nameText.getText().toString()));
        assertEquals("300", panel.scoreText.getText().toString());

        // the request fails while the connectivity check says online: the retry dialog replaces the progress; yes asks again
        server.stop();
        MainActivity.topUserText.performClick();
        TopUser failed = App.follow(TopUser.class);
        AlertDialog retry = Idle.until(() -> retryDialog(failed.progressDialog));
        assertEquals(failed.getString(R.string.message), shadowOf(retry).getMessage().toString());
        assertFalse(failed.progressDialog.isShowing());
        // Yes asks again. Since the server is still stopped, a second alert appears, and
        // assertNotSame checks that it is a new dialog.
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotSame(retry, Idle.until(() -> retryDialog(failed.progressDialog)));
    }

    @Test
    public void ownJokesFavouritesAndAnotherUsersJokesOpenInSearch() throws Exception {
        ContentServer server = serverRule.server;
        ContentServer.User sara = server.addUser("sara", "sara@example.com", "12345678");
        server.addPost(sara.id, 1, "sara's joke");
        App.start();
        ContentServer.User me = server.user(Splash.userId);
        // This post is added after App.start but before the settings OK, so the download holds it
        // along with the other user's post: at least 2 rows.
        ContentServer.Post mine = server.addPost(me.id, 1, "my joke");
        App.dialog().findViewById(R.id.btn_ok_setting).performClick();
        ListAdapter newest = Idle.until(() -> {
            ListAdapter a = MainActivity.listNewest.getAdapter();
            return a != null && a.getCount() >= 2 ? a : null;
        });
        // These changes come after the main list was downloaded; the later asserts expect them in
        // the lists opened from the panels.
        mine.score = 7;
        server.addPost(sara.id, 2, "sara's new joke");
        // Presses the fav button on each row written by the other user, so the favourites list
        // ends up holding that joke.
        for (int i = 0; i < newest.getCount(); i++)
            if (((JokItem) newest.getItem(i)).userId == sara.id)
                newest.getView(i, null, MainActivity.listNewest).findViewById(R.id.btn_fav_list_jok).performClick();

        UserPanel panel = openOwnPanel();
        panel.findViewById(R.id.User_btn_myjok).performClick();
        Search own = App.follow(Search.class);
        assertEquals(Arrays.asList("my joke"), contents(own));
        // The own list shows the score set on the server after the download, 7.
        assertEquals(7, ((PostRow) own.listView.getAdapter().getItem(0)).score);

        panel.findViewById(R.id.User_btn_fav).performClick();
        Search favourites = App.follow(Search.class);
        assertEquals(Arrays.asList("sara's joke"), contents(favourites));

        favourites.listView.getAdapter().getView(0, null, favourites.listView)
                .findViewById(R.id.image_logo_list_joke).performClick();
        UserPanel saras = App.follow(UserPanel.class);
        Idle.until(() -> "sara".equals(saras.nameText.getText().toString()));
        saras.findViewById(R.id.User_btn_myjok).performClick();
        Search sarasJokes = App.follow(Search.class);
        // The later post is listed first.
        assertEquals(Arrays.asList("sara's new joke", "sara's joke"), contents(sarasJokes));

        // a favourite's +1 that cannot reach the server is toasted
        server.stop();
        ShadowToast.reset();
        sarasJokes.listView.getAdapter().getView(0, null, sarasJokes.listView)
                .findViewById(R.id.btn_fav_list_jok).performClick();
        // With the server stopped, the +1 request fails and the app toasts the text asserted here.
        Idle.until(() -> "Invalid IP Address".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits for the Search list to fill, then keeps the content of PostRow items only, skipping
     * any other kind of row the adapter holds.
     */
    private static List<String> contents(Search search) throws Exception {
        ListAdapter adapter = Idle.until(() -> {
            ListAdapter a = search.listView.getAdapter();
            return a != null && a.getCount() > 0 ? a : null;
        });
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) instanceof PostRow)
                contents.add(((PostRow) adapter.getItem(i)).content);
        return contents;
    }

    /** The dialog shown last, once it is not the list's progress dialog. */
    private static AlertDialog retryDialog(ProgressDialog progress) {
        // ProgressDialog is a subclass of AlertDialog, so the latest alert can be the progress
        // dialog itself; it is excluded by identity.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != progress && d.isShowing() ? d : null;
    }

    /**
     * Waits for the friends list to fill and returns each FriendItem's author in adapter order.
     */
    private static List<String> names(FriendsList list) throws Exception {
        ListAdapter adapter = Idle.until(() -> {
            ListAdapter a = list.friendsListView.getAdapter();
            return a != null && a.getCount() > 0 ? a : null;
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            names.add(((FriendItem) adapter.getItem(i)).author);
        return names;
    }

    /**
     * Registered under MediaStore.AUTHORITY only for the camera part of the image test. call
     * answers any method with a Bundle whose EXTRA_STREAM is the file Uri of the path passed as
     * arg; the other provider methods do nothing.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Encodes a 4 by 4 image of one colour as PNG bytes, which the tests compare byte for byte
     * with the copies the panel stores.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Null when the view shows no bitmap drawable; the tests use it both as a wait condition and
     * for identity checks against the panel's bitmaps.
     */
    private static Bitmap shownBitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }
}
