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
		((UserPanel)parent.panel).spareStr4 = ((UserPanel)parent.panel).spareEdit.getText().toString();
    	if("".equals(((UserPanel)parent.panel).spareStr4)){
        	Toast.makeText(((UserPanel)parent.panel).context,"متن پیام را وارد کنید !", Toast.LENGTH_SHORT).show();
    	}
    	else{
    		((UserPanel)parent.panel).loadMode = 2;
    		((UserPanel)parent.panel).loadUserData();
    		((UserPanel)parent.panel).sendButton.setEnabled(false);
    		((UserPanel)parent.panel).spareProgress.setVisibility(View.VISIBLE);
    	}
		
	}
	
}
