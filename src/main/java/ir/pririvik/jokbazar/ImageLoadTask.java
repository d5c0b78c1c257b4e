/*
 * Downloads an image from the URL passed to execute and shows it in the given ImageView; the
 * ViewImage progress bar is shown in onPreExecute and hidden in onBitmapLoaded once the download
 * ends.
 */
package ir.pririvik.jokbazar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

    class ImageLoadTask extends AsyncTask {
        final ViewImage viewImage;
        ImageView imageView;

        public ImageLoadTask(ViewImage viewImage, ImageView imageView) {

            super();
            this.viewImage = viewImage;

            this.imageView = imageView;
        }

        protected Bitmap loadBitmap(String... params) {
            // Only the first argument is used as the URL.
            String urlToLoad = params[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(urlToLoad);
                InputStream in = url.openStream();
                // decodeStream returns null when the bytes are not an image, and any exception
                // also leaves bitmap null, so the UI step can receive null.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }
            return bitmap;
        }

        protected void onBitmapLoaded(Bitmap bm) {
            // A null bitmap clears the ImageView; the progress bar is hidden in either case.
            imageView.setImageBitmap(bm);
            viewImage.progressBar.setVisibility(View.GONE);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return loadBitmap((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onBitmapLoaded((Bitmap) result);
        }

        @Override
        protected void onPreExecute() {
            viewImage.progressBar.setVisibility(View.VISIBLE);
        }
    }
