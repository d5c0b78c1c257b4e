/*
 * Notice-dialog button handler: if the notice link contains "noti" anywhere it only dismisses the
 * dialog; otherwise it opens Splash.noticeLinkUrl with an ACTION_VIEW intent and then dismisses.
 */
package ir.pririvik.jokbazar;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenLinkClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    OpenLinkClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (Splash.noticeLinkUrl.contains("noti")) {
            dialog.dismiss();
            return;
        }
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Splash.noticeLinkUrl));
        activity.startActivity(appIntent);
        dialog.dismiss();
    }
}
