/*
 * Lets a group of screens close together: each subclass registers its FinishReceiver with
 * registerFinishReceiver, and sendFinishBroadcast emits FINISH_ACTION to every instance still
 * registered. Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
 * not registered, so an unregister call must follow a register call.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.content.IntentFilter;

public abstract class BaseFinishActivity extends android.support.v7.app.ActionBarActivity {
    public static final String FINISH_ACTION = "com.example.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION";
    /**
     * Built once when the class loads and shared by all instances, since it matches only the one
     * action.
     */
    public static final IntentFilter FINISH_FILTER = createFinishFilter();
    private FinishReceiver finishReceiver = new FinishReceiver(this);

    private static IntentFilter createFinishFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FINISH_ACTION);
        return intentFilter;
    }

    protected void registerFinishReceiver() {
        registerReceiver(this.finishReceiver, FINISH_FILTER);
    }

    protected void unregisterFinishReceiver() {
        unregisterReceiver(this.finishReceiver);
    }

    protected void sendFinishBroadcast() {
        sendBroadcast(new Intent(FINISH_ACTION));
    }
}
