package ir.pririvik.jokbazar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The underlined textView4 of About: opens the address that it shows.
 */
class Link4ClickListener implements View.OnClickListener {
    final About about;

    Link4ClickListener(About about) {
        this.about = about;
    }

    public void onClick(View v) {
        about.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(about.link4View.getText().toString())));
    }
}
