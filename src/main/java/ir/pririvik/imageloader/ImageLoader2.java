package ir.pririvik.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The ImageLoader under the name that the ad rows use.
 */
public class ImageLoader2 extends ImageLoader {

	public ImageLoader2(Context context) {
		super(context);
	}

	public void displayImage(String url, ImageView imageView) {
		DisplayImage(url, imageView);
	}
}
