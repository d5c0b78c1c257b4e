/*
 * Handles the message button three ways. When MainActivity.enabledFlag is set it opens the Message
 * screen. Otherwise VIP users (userGold 1) get a send-message dialog, and everyone else gets the
 * become-VIP dialog.
 */
package ir.pririvik.jokbazar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

class MessageButtonClickListener implements View.OnClickListener{
	final UserPanel panel;
	
	MessageButtonClickListener(UserPanel panel){
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		if(MainActivity.enabledFlag){
    		Intent i = new Intent(panel.context,
		            Message.class);
    		panel.startActivity(i);
    	}
    	else{
    		if(Splash.userGold == 1){
    			// The dialog's views are stored on the panel so that SendMessageClickListener,
    			// which receives this listener, can read the text and toggle the button and
    			// progress bar. The progress bar stays hidden until a send begins.
    			panel.messageDialog = new Dialog(panel.context);
		    	panel.messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    	panel.messageDialog.setContentView(R.layout.send_message);
		    	panel.sendButton = (Button) panel.messageDialog.findViewById(R.id.btn_send_msg);
		    	panel.messageEdit = (EditText) panel.messageDialog.findViewById(R.id.edit_send_msg);
		    	panel.messageProgress = (ProgressBar) panel.messageDialog.findViewById(R.id.progressBar1);
		    	panel.messageProgress.setVisibility(View.GONE);
		    	panel.sendButton.setOnClickListener(new SendMessageClickListener(this));
		    	panel.messageDialog.show();
    		}
    		else
    			panel.showBeVipDialog();
    	}
		
	}

}
