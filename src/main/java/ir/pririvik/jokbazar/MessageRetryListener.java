/*
 * Retry button of a Message dialog: cancels the dialog and runs the Message's connection check
 * again.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class MessageRetryListener implements android.content.DialogInterface.OnClickListener
{
	final Message message;
	MessageRetryListener(Message m){
		this.message=m;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		message.checkConnection();
	}
	 
}
