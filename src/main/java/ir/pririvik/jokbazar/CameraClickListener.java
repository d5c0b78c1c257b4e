/*
 * Launches the system camera to save a photo at the panel's capture URI, records camera mode in
 * panel.useCamera, and closes the photo-choice dialog; the gallery listener uses the same request
 * code 9162 with useCamera false.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final UserPanel panel;
	
	CameraClickListener(UserPanel panel){
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.useCamera = true;
		Intent intent = new  
		         Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
		intent.putExtra(MediaStore.EXTRA_OUTPUT, panel.captureUri());
		panel.startActivityForResult(intent, 9162);
		panel.photoDialog.dismiss();
		
	}
}
