/*
 * Robolectric tests of leaving the app: the exit dialog's stay, leave and rate buttons, the
 * repeating alarm that leaving schedules, and the ServicesGetJok receiver that the alarm fires.
 * Helpers read local rows through DatabaseHelper, and read the alarm and notifications through
 * Robolectric shadows. They wait for AsyncTasks by queueing a latch behind them on the serial
 * executor. Each test builds server data, runs the app to the main screen, presses an exit button
 * and waits until the local rows match the server. The failure cases stop the server part-way
 * through, stepping the main looper by hand so that the stop lands after the internet check.
 */
package ir.pririvik.jokbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;

import jokbazar.server.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;

import myutil.ServicesGetJok;

/** The exit dialog and the background check for new jokes that its alarm starts. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    /**
     * The rate button and the rate reminder's SetPoint screen must both open this store page.
     */
    static final String STORE_PAGE = "http://cafebazaar.ir/app/ir.pririvik.jokbazar";

    /** Presses back on the main screen and returns the exit dialog. */
    static AlertDialog exitDialog(MainActivity main) {
        // The exit dialog is read as the latest AlertDialog, so it must be the one that back just
        // opened.
        main.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** One column of the local row for post_id, or null while there is none. */
    static Integer localPost(int postId, String column) {
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getPostById(postId);
        // moveToFirst is false when there is no row, and that case gives null. The cursor is
        // closed in both cases.
        Integer value = c.moveToFirst() ? c.getInt(c.getColumnIndex(column)) : null;
        c.close();
        return value;
    }

    /**
     * The next alarm that Robolectric recorded on the AlarmManager, or null when none is set.
     */
    static ShadowAlarmManager.ScheduledAlarm alarm() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /**
     * Leaving must schedule a repeating RTC_WAKEUP alarm every half day. Its PendingIntent must be
     * a broadcast aimed at ServicesGetJok.
     */
    static void assertAlarmReachesServicesGetJok() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.interval);
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(ServicesGetJok.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** Waits until the AsyncTasks started so far have run their background part (they run one at a time). */
    static void awaitBackgroundTasks() throws InterruptedException {
        // The latch task is queued behind the earlier tasks on the same serial executor, and await
        // blocks the test thread until it has run.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
    }

    /**
     * The notification posted with this id, or null while there is none.
     */
    static Notification notification(int id) {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void stayClosesTheDialogAndLeaveNotifiesSetsTheAlarmAndRefreshesHotJokesAndOwnScores() throws Exception {
        ContentServer server = serverRule.server;
        // The server is set to send an ad flag and an exit promo. The text and link of that promo
        // must later show up in notification 1.
        server.setAdFlag(1);
        server.setExitPromo(3, "promo text", "http://promo.example/page");
        MainActivity main = App.start();
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        int mine = server.addPost(Splash.userId, 1, "my own joke").id;
        // 200 better jokes keep the user's own one out of get_hotjok's 200
        for (int i = 0; i < 200; i++)
            server.addPost(ali, 1, "joke " + i).score = 5;
        // The settings OK downloads what the server holds, and firstRun becomes 1 once that
        // download is done.
        App.dialog().findViewById(R.id.btn_ok_setting).performClick();
        Idle.until(() -> Splash.firstRun == 1);
        int hot = server.posts().get(200).id;
        // One stored joke is raised to 9 and a new one is added at 8, to check that leaving
        // refreshes both the scores of stored hot jokes and the rows of new ones.
        server.post(hot).score = 9;
        int newHot = server.addPost(ali, 2, "new hot joke").id;
        server.post(newHot).score = 8;
        // The own post is not among the hot jokes, so its score of 4 and its 1 comment can reach
        // the local row only through the own-scores refresh.
        server.post(mine).score = 4;
        server.addComment(mine, ali, "a comment");

        AlertDialog exit = exitDialog(main);
        // The negative button is stay: the dialog closes and the main screen is not finishing.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Idle.until(() -> !exit.isShowing());
        assertFalse(main.isFinishing());

        // The positive button is leave: the screen finishes, the alarm is set and both refreshes
        // start.
        exitDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(main::isFinishing);
        assertAlarmReachesServicesGetJok();
        Idle.until(() -> Integer.valueOf(8).equals(localPost(newHot, "post_score")));
        assertEquals(9, (int) localPost(hot, "post_score"));
        Idle.until(() -> Integer.valueOf(4).equals(localPost(mine, "post_score")));
        assertEquals(1, (int) localPost(mine, "post_cmcount"));

        // Notification 1 carries the server's promo and opens its link with ACTION_VIEW.
        // Notification 0 is the rate reminder.
        Notification promo = notification(1);
        assertEquals("promo text", shadowOf(promo).getContentText().toString());
        Intent page = shadowOf(promo.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://promo.example/page", page.getDataString());

        // the rate reminder opens SetPoint, which opens the store page and saves that the user rated
        Intent setPoint = shadowOf(notification(0).contentIntent).getSavedIntent();
        assertEquals(SetPoint.class.getName(), setPoint.getComponent().getClassName());
        Robolectric.buildActivity(SetPoint.class, setPoint).setup();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(STORE_PAGE, store.getDataString());
        // rate is saved as 1 in the default preferences once SetPoint has opened the store page.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("rate", 0));

        // the content server fails after the internet check: leaving refreshes nothing and does not crash
        server.post(mine).score = 6;
        main = App.start();
        exitDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is stepped one task at a time, so the test stops right after the leave
        // listener runs and before the loaders get any replies.
        while (!main.isFinishing())
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to the leave button's listener
        AsyncTask.SERIAL_EXECUTOR.execute(server::stop); // after the internet checks that leaving started
        awaitBackgroundTasks();
        shadowOf(Looper.getMainLooper()).idle(); // the loaders request the hot jokes and own scores
        awaitBackgroundTasks();
        shadowOf(Looper.getMainLooper()).idle();
        // The own score stays 4, not the server's 6, because the refresh requests hit the stopped
        // server.
        assertEquals(4, (int) localPost(mine, "post_score"));
    }

    @Test
    public void rateOpensTheStorePageSavesRateSetsTheAlarmAndRefreshesHotJokes() throws Exception {
        ContentServer server = serverRule.server;
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        int hot = server.addPost(ali, 1, "a joke").id;
        MainActivity main = App.startAndDownload();
        server.post(hot).score = 5;
        int newHot = server.addPost(ali, 2, "new hot joke").id;

        // The neutral button is rate: it opens the store page, saves rate, sets the alarm and
        // refreshes the hot jokes, so the new post and the score of 5 reach the local database.
        exitDialog(main).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Idle.until(main::isFinishing);
        assertEquals(STORE_PAGE, shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("rate", 0));
        assertAlarmReachesServicesGetJok();
        Idle.until(() -> localPost(newHot, "post_id") != null);
        assertEquals(5, (int) localPost(hot, "post_score"));
    }

    @Test
    public void theAlarmStoresTheNewJokesAndPostsANotificationThatOpensSplash() throws Exception {
        ContentServer server = serverRule.server;
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        int old = server.addPost(ali, 1, "old joke").id;
        MainActivity main = App.startAndDownload();
        exitDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(main::isFinishing);
        // newest ends as the id of the last of the 10 jokes added after leaving.
        int newest = 0;
        for (int i = 0; i < 10; i++)
            newest = server.addPost(ali, 1, "new joke " + i).id;

        // the alarm may start a fresh process: none of the settings that Splash loaded are left
        Splash.lastId = 0;
        Splash.pageLimit = 0;
        Splash.displayMode = 0;
        // Sending the recorded PendingIntent delivers the broadcast to ServicesGetJok, which has
        // to read its settings back from the preferences.
        alarm().operation.send();
        // Once the new jokes are stored, notification 1 appears and opens Splash. last_id is saved
        // as the newest id, and the old joke is still stored as a single row.
        Notification note = Idle.until(() -> notification(1));
        assertEquals(Splash.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(newest, PreferenceManager.getDefaultSharedPreferences(main).getInt("last_id", 0));
        assertTrue(localPost(newest, "post_id") != null);
        Cursor oldRows = new DatabaseHelper(main).getPostById(old);
        assertEquals(1, oldRows.getCount());
        oldRows.close();

        // opening the app shows those jokes: the next alarm counts only the one that came after
        main = App.start();
        exitDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(main::isFinishing);
        ((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // A single joke arrives after the app was opened. The next alarm stores it but posts no
        // notification 1 for it.
        int next = server.addPost(ali, 1, "one more joke").id;
        // The alarm set by this second leave is the one sent again for the rest of the test.
        PendingIntent repeating = alarm().operation;
        repeating.send();
        // last_id reaching next marks that this alarm run has finished.
        Idle.until(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("last_id", 0) == next);
        assertNull(notification(1));

        // the content server fails while the connectivity check says online: the alarm stores and counts nothing
        int counted = MainActivity.newJokeCount;
        // With the server stopped but connectivity still online, the receiver's task starts and
        // then gets no reply.
        server.stop();
        repeating.send(); // the alarm repeats
        shadowOf(Looper.getMainLooper()).idle(); // the receiver requests the new jokes
        awaitBackgroundTasks();
        shadowOf(Looper.getMainLooper()).idle();
        // newJokeCount keeps the value it had before the failed run, so that fetch counted
        // nothing.
        assertEquals(counted, MainActivity.newJokeCount);
    }
}
