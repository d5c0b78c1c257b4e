/*
 * Accept button of the rules dialog: it closes the dialog, marks the rules accepted both in memory
 * and in preferences under "ghavanin", then opens the add-post dialog.
 */
package ir.pririvik.jokbazar;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    ConfirmClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        Splash.rulesAccepted = 1;
        activity.savePreference("ghavanin", 1);
        activity.showAddPostDialog();
    }
}
