/*
 * About-screen click handler that opens a fixed website in whichever app handles ACTION_VIEW for
 * that URL.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenSiteClickListener implements View.OnClickListener {
    final About about;

    OpenSiteClickListener(About about) {
        this.about = about;
    }

    public void onClick(View v) {
        about.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.devstudio.example")));
    }
}
