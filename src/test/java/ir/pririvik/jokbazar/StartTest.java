package ir.pririvik.jokbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1: the start from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void offlineFirstStartOffersRetryAndNoLeaves() throws Exception {
        // No content server runs, so the connection check fails.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AlertDialog dialog = Idle.until(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());

        assertEquals(splash.getString(R.string.title), shadowOf(dialog).getTitle().toString());
        assertEquals(splash.getString(R.string.message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Idle.until(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }
}
