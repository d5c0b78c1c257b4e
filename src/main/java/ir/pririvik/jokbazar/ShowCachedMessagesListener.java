/*
 * Button of a Message dialog: shows the cached messages through the static
 * Message.showCachedMessages.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class ShowCachedMessagesListener implements android.content.DialogInterface.OnClickListener
{
	final Message message;
	ShowCachedMessagesListener(Message m){
		this.message=m;
	}
	 @Override
		public void onClick(DialogInterface dialog, int which)
		{
			Message.showCachedMessages();
		}
	
}
