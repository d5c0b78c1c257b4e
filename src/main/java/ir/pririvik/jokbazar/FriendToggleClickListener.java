/*
 * Toggles following the shown user: it edits the local following and follower strings and counts,
 * passes the target and direction to a background FollowTask through its static fields, and flips
 * the button icon, label and follower count.
 */
package ir.pririvik.jokbazar;

import android.view.View;

class FriendToggleClickListener implements View.OnClickListener{
	final UserPanel panel;

	FriendToggleClickListener(UserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		myutil.FollowTask.context = panel.context;
		// Lists hold "u<id>," tokens; e.g. user 7 following user 42 appends "u42," to
		// Splash.userFollowing and "u7," to UserPanel.userFollowers.
		if (!panel.isFriend) {
			Splash.userFollowing += "u" + UserPanel.userId + ",";
			Splash.followingCount++;
			myutil.FollowTask.targetUserId = UserPanel.userId;
			UserPanel.userFollowers += "u" + Splash.userId + ",";
			UserPanel.followersCount++;
			myutil.FollowTask.targetFollowers = UserPanel.userFollowers;
			// FollowTask's fields are static and shared by every task, so they are set before
			// execute().
			myutil.FollowTask.followEnabled = true;
			new myutil.FollowTask().execute(new String[0]);
			panel.followImage.setImageResource(R.drawable.friend);
			panel.followText.setText("قطع دوستی");
			panel.followersText.setText(UserPanel.followersCount + "");
			panel.isFriend = true;
		} else {
			// The "u" prefix and trailing comma keep the match whole: removing "u4," leaves "u14,"
			// intact.
			Splash.userFollowing = Splash.userFollowing.replace(("u"
                    + UserPanel.userId + ","), "");
			Splash.followingCount--;
			myutil.FollowTask.targetUserId = UserPanel.userId;
			UserPanel.userFollowers = UserPanel.userFollowers
					.replace(("u" + Splash.userId + ","), "");
			UserPanel.followersCount--;
			myutil.FollowTask.targetFollowers = UserPanel.userFollowers;
			myutil.FollowTask.followEnabled = false;
			new myutil.FollowTask().execute(new String[0]);
			panel.followImage.setImageResource(R.drawable.unfriend);
			panel.followText.setText("دوست شو");
			panel.followersText.setText(UserPanel.followersCount + "");
			panel.isFriend = false;
		}
		
	}
}
