package ir.pririvik.jokbazar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper until background work (AsyncTasks, HTTP callbacks) has produced a result. */
final class Idle {
    private Idle() {
    }

    /** Returns the first value of {@code probe} that is neither null nor false; fails after 20 s. */
    static <T> T until(Callable<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
        return null;
    }
}
