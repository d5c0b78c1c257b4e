/*
 * Opens the app's store page, saves the rate preference as 1, then schedules the alarm, finishes
 * the activity and constructs a loader, as the exit path does.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import myutil.HotJokLoader;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_EDIT,
                Uri.parse("http://cafebazaar.ir/app/ir.pririvik.jokbazar")));
        // The saved 1 differs from the 0 that NotifyExitListener checks in Splash.rate before
        // posting its rating reminder.
        activity.savePreference("rate", 1);
        activity.scheduleAlarm();
        activity.finish();
        // The loader is constructed after finish() is requested and is not stored.
        new HotJokLoader(
                activity.appContext);
    }
}
