package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class ConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final Message message;
	ConfirmListener(Message m){
		this.message=m;
	}
	 @Override
		public void onClick(DialogInterface dialog, int which)
		{
			Message.showCachedMessages();
		}
	
}
