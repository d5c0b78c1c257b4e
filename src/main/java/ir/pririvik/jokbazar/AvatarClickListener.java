/*
 * Opens the user panel for a post's author when the avatar is tapped. The author id is handed over
 * through static fields of MainActivity, which are set just before the activity starts.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class AvatarClickListener implements android.view.View.OnClickListener{
	final JokItem item;
	AvatarClickListener(JokItem it){
		this.item=it;
	}
	@Override
	public void onClick(View arg0)
	{							
		MainActivity.enabledFlag = false;
		MainActivity.profileUserId = item.userId;
		
		Intent userPanelIntent = new Intent(item.activity.appContext,
				UserPanel.class);
		item.activity.startActivity(userPanelIntent);
	}
}
