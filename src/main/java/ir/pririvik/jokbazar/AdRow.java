/*
 * Builds the ad row shown among the search results. It reuses the recycled view or inflates the
 * custom_ad layout. When Splash says ads are enabled and the device is online, it shows one
 * randomly chosen ad image and attaches a listener that opens that ad's link.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import ir.pririvik.imageloader.ImageLoader2;

@SuppressLint("InflateParams")
public class AdRow implements SearchRow {

    final Search owner;

    public AdRow(Search search) {

        this.owner = search;


    }

    @Override
    public int getViewType() {

        // Ad rows use ItemType3's header type, which keeps them apart from the list type that
        // PostRow reports.
        return ItemType3.HEADER_ITEM.ordinal();

    }

    @Override
    public View createView(LayoutInflater inflater, View convertView) {

        View view = convertView;
        if (view == null)
            view = inflater.inflate(R.layout.custom_ad, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_customAd);
        new myutil.ConnectionChecker(this.owner.context);
        if (Splash.adsEnabled && myutil.ConnectionChecker.isOnline()) {

            // Pick one of the loaded ads at random
            int i = (int) Math.ceil(Math.random() * Splash.adLinkUrls.length);
            // Example: with 3 ads and a random value of 0.5, ceil(1.5) gives 2, so index 1 is
            // used. The image and link arrays are read at the same index, so they must stay
            // parallel.
            String imageUrl = Splash.adImageUrls[i - 1];
            String linkUrl = Splash.adLinkUrls[i - 1];
            ImageLoader2 imageLoader2 = new ImageLoader2(this.owner.context);
            // An image URL containing "null" is not loaded, so the view keeps its old image, but
            // the click listener is still set.
            if (!imageUrl.contains("null")) {
                imageLoader2.displayImage(imageUrl, imageView);
            }
            imageView.setOnClickListener(new AdClickListener(this, linkUrl));
        }
        return view;


    }

}
