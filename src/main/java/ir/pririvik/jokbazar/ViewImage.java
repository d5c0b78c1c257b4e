/*
 * Image viewer that reads its address from the static imageUrl, so callers must set it before the
 * activity starts; an ImageLoadTask then loads that address into the image view.
 */
package ir.pririvik.jokbazar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ir.pririvik.imageloader.ImageLoader;

public class ViewImage extends Activity
{
	static String imageUrl;

	ImageView imageView;

	ImageLoader imageLoader;

	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_image);
		imageLoader = new ImageLoader(this);
		imageView = (ImageView) findViewById(R.id.image_viewImage);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		new ImageLoadTask(this, imageView).execute(new String[] { imageUrl });
	}
}
