/*
 * Dialog button handler that closes the dialog and then opens a store page with an ACTION_EDIT
 * intent.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppDialogListener implements DialogInterface.OnClickListener{
    final UserPanel panel;

    RateAppDialogListener(UserPanel panel){
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        panel.startActivity(new Intent(Intent.ACTION_EDIT, Uri
                .parse("http://cafebazaar.ir/app/ir.pririvik.porseshyar")));

    }
}
