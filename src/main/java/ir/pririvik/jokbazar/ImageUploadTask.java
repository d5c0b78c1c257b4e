/*
 * Uploads the user's image in two phases. On a background thread it decodes the saved logo or
 * wallpaper file, recompresses it as JPEG and Base64-encodes it into panel.encodedImage. Back on
 * the UI thread it adds that string to panel.uploadParams under "image" and calls
 * panel.uploadImage().
 */
package ir.pririvik.jokbazar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

class ImageUploadTask extends AsyncTask<Void, Void, String> {
	final UserPanel panel;
	
	ImageUploadTask(UserPanel up){
		panel = up;
	}

	protected void onPreExecute() {
		
	}
	protected String encodeImage(Void... unused) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// isLogoMode selects userlogo.png at quality 90; otherwise userwall.jpg at quality 80.
		// Both are re-encoded as JPEG.
		if (panel.isLogoMode) {
			panel.uploadBitmap = BitmapFactory.decodeFile(panel.storageDir + "/userlogo.png",
					options);
			panel.uploadBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} else {
			panel.uploadBitmap = BitmapFactory.decodeFile(panel.storageDir + "/userwall.jpg",
					options);
			panel.uploadBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		panel.encodedImage = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
		// The empty result only triggers sendImage; the image data travels through panel fields.
		return "";
	}

	protected void onPostExecute(String result) {
		sendImage(result);
	}

	protected void sendImage(String key) {

		panel.uploadDialog.setMessage("ارسال تصویر به سرور");
		panel.uploadParams.put("image", panel.encodedImage);
		panel.uploadImage();
	}

	protected String doInBackground(Void... unused) {
		return encodeImage(unused);
	}
}
