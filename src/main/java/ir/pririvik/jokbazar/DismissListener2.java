package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class DismissListener2 implements android.content.DialogInterface.OnClickListener
{
	final Message message;
	DismissListener2(Message m){
		this.message=m;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		message.checkConnection();
	}
	 
}
