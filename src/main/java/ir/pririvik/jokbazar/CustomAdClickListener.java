/*
 * When the ad image is tapped, opens the ad's link URL with a view intent, started from the
 * activity held by the owning factory.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CustomAdClickListener implements View.OnClickListener {
    final CustomAdItemFactory owner;

    private final String url;

    CustomAdClickListener(CustomAdItemFactory owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Whichever app handles the URL's scheme receives the intent.
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }
}
