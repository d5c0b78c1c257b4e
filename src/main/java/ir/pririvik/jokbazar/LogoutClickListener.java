/*
 * Logs out by starting Login with CLEAR_TOP and NEW_TASK, so activities above an existing Login in
 * the task are cleared, passing EXIT=true, then finishing this panel.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final UserPanel panel;
	
	LogoutClickListener(UserPanel panel){
		this.panel = panel;
	}

	@Override
	public void onClick(View arg0) {
		Intent in = new Intent(panel.getApplicationContext(), 
                Login.class);   
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
                Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("EXIT", true);
        panel.startActivity(in);  
        panel.finish();
		
	}
}
