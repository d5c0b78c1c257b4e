package ir.pririvik.jokbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import jokbazar.server.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The start from the launcher against the content server, the first download of jokes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** Launches Splash and stops the content server once the connection check has passed. */
    private Splash startLosingTheServerAfterTheCheck() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        serverRule.server.stop();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowPausedAsyncTask.overrideExecutor(null);
        return splash;
    }

    @Test
    public void firstStartRegistersATemporaryAccountAndASecondStartLogsIntoIt() throws Exception {
        // A first start whose server goes away after the connection check: the retry dialog of an
        // offline first start.
        Splash lost = startLosingTheServerAfterTheCheck();
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(lost.getString(R.string.title), shadowOf(retry).getTitle().toString());
        assertTrue(!lost.isFinishing());
        serverRule.server = ContentServer.start(); // the server is back, with no data

        ContentServer server = serverRule.server;
        App.startAndDownload();
        assertEquals(1, server.users().size());
        ContentServer.User user = server.users().get(0);
        assertEquals("unregistered", user.state);
        assertEquals(user.id, Splash.userId);
        assertEquals(user.name, PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("user_name", ""));

        // A later start in a fresh process: only the saved preferences are left. A score of exactly
        // 100 reaches the first star.
        user.state = "star0";
        user.score = 100;
        Splash.userName = null;
        Splash.userPass = null;
        App.start();
        assertEquals(1, server.users().size());
        assertEquals(user.id, Splash.userId);
        Idle.until(() -> "star1".equals(user.state));

        // A later start whose server goes away after the connection check: the main screen with
        // the saved account, as an offline start opens it.
        Splash.userId = 0;
        Splash splash = startLosingTheServerAfterTheCheck();
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.id, Splash.userId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunSettingsOkDownloadsThePostedJokesIntoTheNewestTab() throws Exception {
        ContentServer server = serverRule.server;
        int author = server.addUser("ali", "ali@example.com", "12345678").id;
        server.addPost(author, 1, "first joke on the server");
        server.addPost(author, 2, "second joke on the server");

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        App.screenshot(splash.getWindow().getDecorView(), "0-splash");
        MainActivity main = App.follow(MainActivity.class);
        Dialog settings = App.dialog();
        App.screenshot(settings.getWindow().getDecorView(), "1-first-run-settings");
        settings.findViewById(R.id.btn_ok_setting).performClick();

        ListAdapter newest = Idle.until(() -> {
            ListAdapter a = MainActivity.listNewest.getAdapter();
            return a != null && a.getCount() >= 2 ? a : null;
        });
        assertEquals("second joke on the server", ((JokItem) newest.getItem(0)).content);
        assertEquals("first joke on the server", ((JokItem) newest.getItem(1)).content);
        assertTrue(!settings.isShowing());
        App.screenshot(main.getWindow().getDecorView(), "2-main-newest");
    }
}
