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
        MainActivity.access$2600(activity, "ghavanin", 1);
        activity.showAddPostDialog();
    }
}
