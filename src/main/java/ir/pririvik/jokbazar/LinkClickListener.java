package ir.pririvik.jokbazar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The underlined textView3 of About: opens the address that it shows.
 */
class LinkClickListener implements View.OnClickListener {
    final About about;

    LinkClickListener(About about) {
        this.about = about;
    }

    public void onClick(View v) {
        about.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(about.link3View.getText().toString())));
    }
}
