/*
 * Opens the user panel for the clicked friend after setting MainActivity's static profile id and
 * an enabled flag that is true only when the friend is the logged-in user (Splash.userId).
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class FriendItemClickListener implements View.OnClickListener
{

	final FriendItem friendItem;

	FriendItemClickListener(FriendItem friendItem)
	{
		super();
		this.friendItem = friendItem;
	}

	@Override
	public void onClick(View v)
	{
		if (friendItem.userId == Splash.userId)
		{
			MainActivity.enabledFlag = true;
		}
		else
		{
			MainActivity.enabledFlag = false;
		}
		// Both statics are assigned before startActivity, so they hold this friend's values when
		// the panel starts.
		MainActivity.profileUserId = friendItem.userId;
		Intent userPanelIntent = new Intent(friendItem.list.context,
				UserPanel.class);
		friendItem.list.context.startActivity(userPanelIntent);
	}

}
