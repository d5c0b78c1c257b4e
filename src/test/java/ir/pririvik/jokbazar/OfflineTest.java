/*
 * Starts Splash with no content server running. It checks that the first start shows the offline
 * AlertDialog with the app's title and message, and that the dialog's negative button makes Splash
 * finish.
 */
package ir.pririvik.jokbazar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the app does when no server can be reached (no content server runs in this class). */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void firstStartOffersRetryAndNoLeaves() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The dialog appears only after the background connection check fails, so Idle.until keeps
        // running the main looper until an AlertDialog exists.
        AlertDialog dialog = Idle.until(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());

        assertEquals(splash.getString(R.string.title), shadowOf(dialog).getTitle().toString());
        assertEquals(splash.getString(R.string.message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Idle.until(splash::isFinishing);
    }
}
