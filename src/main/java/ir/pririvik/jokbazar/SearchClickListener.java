/*
 * Opens the Search screen after setting the static MainActivity.searchMode to 3 before the
 * activity starts.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener{
	final UserPanel panel;
	
	SearchClickListener(UserPanel panel){
		this.panel = panel;
	}

	@Override
	public void onClick(View arg0) {
		MainActivity.searchMode = 3;
		Intent i = new Intent(panel, Search.class);
		panel.startActivity(i);
		
	}
}
