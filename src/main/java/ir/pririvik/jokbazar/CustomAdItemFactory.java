/*
 * Builds the ad row for a list by inflating a new row or reusing the given one. When ads are on,
 * it picks one entry from the shared ad arrays in Splash, loads that entry's image and wires a
 * click listener that opens the matching link.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import ir.pririvik.imageloader.ImageLoader2;

@SuppressLint("InflateParams")
public class CustomAdItemFactory implements ItemViewFactory {
    final MainActivity activity;

    public CustomAdItemFactory(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public int getViewType() {
        // Reports the header view type ordinal, so the list treats this ad row as a header-type
        // row.
        return ItemViewType.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View child) {
        if (child == null) {
            // Inflating with a null parent skips the parent's layout params; the lint warning for
            // this is suppressed at class level.
            child = inflater.inflate(R.layout.custom_ad, null);
        }
        final ImageView image = (ImageView) child
                .findViewById(R.id.image_customAd);
        if (Splash.adsEnabled) {
            // pick a random ad, 1-based
            int number = (int) Math.ceil(Math.random()
                    * Splash.adLinkUrls.length);
            String imageUrl = Splash.adImageUrls[number - 1];
            String linkUrl = Splash.adLinkUrls[number - 1];
            ImageLoader2 imageLoader2 = new ImageLoader2(activity.appContext);
            // An image URL that contains the text null is not loaded, and the view keeps whatever
            // image it had, but the click listener is still set.
            if (!imageUrl.contains("null")) {
                imageLoader2.displayImage(imageUrl, image);
            }
            image.setOnClickListener(new CustomAdClickListener(this, linkUrl));
        }
        return child;
    }

}
