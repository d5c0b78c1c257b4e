/*
 * Opens a chooser for picking any image with ACTION_GET_CONTENT, sets panel.useCamera to false,
 * and reuses request code 9162 so both photo sources return under one code; then closes the photo
 * dialog.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class GalleryClickListener implements View.OnClickListener{
	final UserPanel panel;
	
	GalleryClickListener(UserPanel panel){
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.useCamera = false;
		Intent intent = new Intent();        
        intent.setType("image/*");    
        intent.setAction(Intent.ACTION_GET_CONTENT);                 
        panel.startActivityForResult(Intent.createChooser(intent, "انتخاب عکس"),
        		9162);  
        panel.photoDialog.dismiss();
		
	}
}
