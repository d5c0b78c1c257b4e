/*
 * Dialog button handler on the splash screen; it finishes the Splash activity whichever button was
 * pressed.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final Splash splash;

    ExitDialogListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splash.finish();
    }
}
