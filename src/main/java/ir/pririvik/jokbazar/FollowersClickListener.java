/*
 * Opens the followers list when the user is VIP (userGold 1) or MainActivity.enabledFlag is set,
 * which UserItemClickListener sets when the profile opened is the signed-in user's; anyone else
 * gets the become-VIP dialog.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class FollowersClickListener implements View.OnClickListener {
	final UserPanel panel; 
	
	FollowersClickListener(UserPanel panel){
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (Splash.userGold == 1 || MainActivity.enabledFlag) {
            // The count is read back from the displayed text, so that text must hold a plain
            // integer; a count of 0 opens nothing.
            int tmpFollowers = Integer.parseInt(panel.followersText.getText().toString());
            if (tmpFollowers > 0) {
                FriendsList.showFollowers = true;
                Intent intent = new Intent(panel.context, FriendsList.class);
                panel.startActivity(intent);
            }
        } else
            panel.showBeVipDialog();
		
	}
}
