/*
 * Opens an ad's link URL with an ACTION_VIEW intent when the ad image is clicked, starting it from
 * the Search activity that owns the AdRow.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {
    final AdRow owner;
    private final String url;

    AdClickListener(AdRow adRow, String url) {

        this.owner  = adRow ;
        this.url = url ;
    }

    public void onClick(View view) {

        this.owner.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));

    }
}
