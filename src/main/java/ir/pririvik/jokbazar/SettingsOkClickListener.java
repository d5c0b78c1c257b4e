/*
 * OK button of the settings dialog. On a first run (Splash.firstRun is 0) it only queues a
 * download of jokes newer than Splash.lastId, limited to Splash.pageLimit, and runs it, leaving
 * the dialog open and saving nothing. Otherwise it saves the limit and font size, notifies the
 * adapter of the current sort mode, stores the display and sound checkboxes as 1 or 0 in Splash
 * and in preferences, and then dismisses the dialog.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.CheckBox;

// Settings Dialog

class SettingsOkClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final CheckBox displayBox;
    private final CheckBox soundBox;

    SettingsOkClickListener(MainActivity activity, CheckBox checkBox, CheckBox checkBox2) {
        this.activity = activity;
        this.displayBox = checkBox;
        this.soundBox = checkBox2;
    }

    public void onClick(View v) {
        if (Splash.firstRun == 0) {
            // For example, a lastId of 120 and a pageLimit of 20 give
            // get_newjok.php?min=120&limit=20.
            activity.requestUrl = "http://funhub.example/app/get_newjok.php?min=" + Splash.lastId + "&limit=" + Splash.pageLimit;
            activity.loadingMessage = "در حال دانلود جوک های جدید ...";
            activity.pendingAction = 1;
            activity.runPendingAction();
        } else {
            activity.savePreference("limit", Splash.pageLimit);
            activity.savePreference("size", Splash.fontSize);
            // Only the adapter that matches the current sortMode is notified, so only the list on
            // the active page is redrawn.
            switch (activity.sortMode) {
                case 	1:
                    activity.newestAdapter.notifyDataSetChanged();
                    break;
                case 	2:
                    activity.overallBestAdapter.notifyDataSetChanged();
                    break;
                case 	3:
                    activity.unreadAdapter.notifyDataSetChanged();
                    break;
                case 	4:
                    if (activity.friendsAdapter != null) // none while the user follows no one
                        activity.friendsAdapter.notifyDataSetChanged();
                    break;
            }
            if (displayBox.isChecked()) {
                Splash.displayMode = 1;
            } else {
                Splash.displayMode = 0;
            }
            if (soundBox.isChecked()) {
                Splash.soundEnabled = 1;
            } else {
                Splash.soundEnabled = 0;
            }
            activity.savePreference("display", Splash.displayMode);
            activity.savePreference("sound", Splash.soundEnabled);
            activity.settingsDialog.dismiss();
        }
    }
}
