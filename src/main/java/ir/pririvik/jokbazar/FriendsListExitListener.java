/*
 * Dialog button handler that finishes the FriendsList activity it was built with, whichever button
 * invokes it.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class FriendsListExitListener implements DialogInterface.OnClickListener
{

	final FriendsList friendsList;

	FriendsListExitListener(FriendsList friendsList)
	{
		super();
		this.friendsList = friendsList;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		friendsList.finish();
	}

}
