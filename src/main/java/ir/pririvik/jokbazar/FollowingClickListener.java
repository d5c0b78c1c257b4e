/*
 * Following count of a profile: a VIP user, or anyone on their own panel, gets FriendsList in
 * following mode; anyone else gets the VIP offer.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class FollowingClickListener implements View.OnClickListener {
	final UserPanel panel;
	
	FollowingClickListener(UserPanel panel){
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (Splash.userGold == 1 || MainActivity.enabledFlag) {
            // showUser fills this text with a number, and a count of 0 opens nothing.
            int tmpFollowing = Integer.parseInt(panel.followingText.getText().toString());
            if (tmpFollowing > 0) {
                // The static flag is set before the start, so FriendsList reads it.
                FriendsList.showFollowers = false;
                Intent intent = new Intent(panel.context, FriendsList.class);
                panel.startActivity(intent);
            }
        } else
            panel.showBeVipDialog();
		
	}
}
