/*
 * Dialog button handler for retrying: it cancels the dialog first, then asks FriendsList to check
 * the connection and load again.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class FriendsListRetryListener implements DialogInterface.OnClickListener
{

	final FriendsList friendsList;

	FriendsListRetryListener(FriendsList friendsList)
	{
		super();
		this.friendsList = friendsList;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		friendsList.checkConnectionAndLoad();
	}

}
