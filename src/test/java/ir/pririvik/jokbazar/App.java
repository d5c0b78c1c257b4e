package ir.pririvik.jokbazar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as its launcher does and follows it from screen to screen. */
final class App {
    private App() {
    }

    /** Launches Splash with the given intent and returns the activity it starts next. */
    static <T extends Activity> T launch(Intent splashIntent, Class<T> expected) throws Exception {
        Robolectric.buildActivity(Splash.class, splashIntent).setup();
        return follow(expected);
    }

    /** Launches Splash and returns the main screen it reaches. */
    static MainActivity start() throws Exception {
        return launch(null, MainActivity.class);
    }

    /** The first start: the first-run settings dialog's OK downloads what the server holds. */
    static MainActivity startAndDownload() throws Exception {
        MainActivity main = start();
        dialog().findViewById(R.id.btn_ok_setting).performClick();
        Idle.until(() -> Splash.firstRun == 1);
        return main;
    }

    /** Creates and shows the activity that the app asked to start last. */
    static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The dialog (not an AlertDialog) shown last, once one is showing. */
    static Dialog dialog() throws Exception {
        return Idle.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
    }

    /** Writes what a window shows to target/screens/name.png (tests with GraphicsMode NATIVE). */
    static void screenshot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
