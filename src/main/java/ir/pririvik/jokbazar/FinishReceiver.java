package ir.pririvik.jokbazar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by BaseFinishActivity for FINISH_ACTION; closes that activity when the broadcast comes.
 */
class FinishReceiver extends BroadcastReceiver {
    final BaseFinishActivity activity;

    FinishReceiver(BaseFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
