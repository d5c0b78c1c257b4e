/*
 * Sends the typed message through the panel. Empty text gets a warning toast; whitespace-only text
 * counts as non-empty. Otherwise it sets panel.loadMode to 2, calls loadUserData(), disables the
 * send button and shows the progress bar.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.Toast;

class SendMessageClickListener implements View.OnClickListener{
	final MessageButtonClickListener parent;
	
	SendMessageClickListener(MessageButtonClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.panel.messageText = parent.panel.messageEdit.getText().toString();
    	if("".equals(parent.panel.messageText)){
        	Toast.makeText(parent.panel.context,"متن پیام را وارد کنید !", Toast.LENGTH_SHORT).show();
    	}
    	else{
    		parent.panel.loadMode = 2;
    		parent.panel.loadUserData();
    		parent.panel.sendButton.setEnabled(false);
    		parent.panel.messageProgress.setVisibility(View.VISIBLE);
    	}
		
	}
	
}
