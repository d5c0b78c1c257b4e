/*
 * Handles the confirming button of the exit dialog. When ads are on, it can post up to two
 * notifications: a rating prompt that opens SetPoint, and a server message that opens its URL. It
 * then schedules the alarm, finishes the activity and constructs two loaders with the application
 * context.
 */
package ir.pririvik.jokbazar;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import myutil.CommentScoreLoader;
import myutil.HotJokLoader;

class NotifyExitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NotifyExitListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Splash.adsEnabled) {
            // A rate value of 0 triggers the rating reminder; RateAppClickListener saves the rate
            // preference as 1.
            if (Splash.rate==0){
                NotificationCompat.Builder rateBuilder = new NotificationCompat.Builder(activity.appContext)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("جوک بازار")
                        .setContentText("با یه 5 ستاره به پیشرفت برنامه کمک کن")
                        .setAutoCancel(true);
                Intent result = new Intent(activity.appContext, SetPoint.class);
                // FLAG_CANCEL_CURRENT cancels any existing matching pending intent with request
                // code 0 before creating a new one, so the notification carries current extras.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(activity.appContext, 0, result, PendingIntent.FLAG_CANCEL_CURRENT);
                rateBuilder.setContentIntent(resultPendingIntent);
                NotificationManager mNotificationManager = (NotificationManager) activity
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // The two notifications use ids 0 and 1, so both can be shown at once without one
                // replacing the other.
                mNotificationManager.notify(0, rateBuilder.build());
            }
            // The message is shown only when its version is newer than the one last seen. For
            // example, seen 3 and current 4 shows it and saves 4, so later exits skip it until the
            // version rises again.
            if (Splash.seemNotification < Splash.notificationVersion) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        activity.appContext)
                        .setSmallIcon(R.drawable.ic_launcher).setContentTitle("جوک بازار")
                        .setContentText(Splash.notificationMessage).setAutoCancel(true);
                Intent result = new Intent(Intent.ACTION_VIEW,  Uri.parse(Splash.notificationUrl));
                PendingIntent resultPendingIntent = PendingIntent.getActivity(
                        activity.appContext, 0, result, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(resultPendingIntent);
                NotificationManager mNotificationManager = (NotificationManager) activity
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(1, builder.build());
                activity.savePreference("seem_noti", Splash.notificationVersion);
            }
        }
        // These steps run whether or not ads are enabled.
        activity.scheduleAlarm();
        activity.finish();
        // Both loaders are constructed after finish() is requested, and neither object is stored.
        new HotJokLoader(
                activity.appContext);
        new CommentScoreLoader(
                activity.appContext);
    }
}
