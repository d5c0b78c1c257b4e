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
		if(MainActivity.ownProfile){
    		Intent i = new Intent(panel.context,
		            Message.class);
    		panel.startActivity(i);
    	}
    	else{
    		if(Splash.userGold == 1){
    			panel.spareDialog = new Dialog(panel.context);
		    	panel.spareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    	panel.spareDialog.setContentView(R.layout.send_message);
		    	panel.sendButton = (Button) panel.spareDialog.findViewById(R.id.btn_send_msg);
		    	panel.spareEdit = (EditText) panel.spareDialog.findViewById(R.id.edit_send_msg);
		    	panel.spareProgress = (ProgressBar) panel.spareDialog.findViewById(R.id.progressBar1);
		    	panel.spareProgress.setVisibility(View.GONE);
		    	panel.sendButton.setOnClickListener(new SendMessageClickListener(this));
		    	panel.spareDialog.show();
    		}
    		else
    			panel.showBeVipDialog();
    	}
		
	}

}
