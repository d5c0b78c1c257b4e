/*
 * Toggles a post's favorite mark, its icon and its post_like column. Favoriting while online also
 * counts once as an upvote, using the same shared "p<id>/" record as the vote listeners.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.view.View;
import android.widget.Button;

class FavoriteListener implements android.view.View.OnClickListener{
	final JokItem item;
	FavoriteListener(JokItem it, Button bt){
		this.item=it;
		this.button = bt;
	}
	private final Button button;
	@Override
	public void onClick(View arg0)
	{

		ContentValues updatedValues = new ContentValues();
		if (item.favorited == 0)
		{
			button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.fav, 0);
			updatedValues.put("post_like", 1);
			item.favorited=1;
			// Unfavoriting never removes the token, so favoriting the post again afterwards adds
			// no further point.
			if ((Splash.connected)
					&& !(Splash.userPostLike.contains("p"
							+ item.postId + "/")))
			{
				item.activity.scoredPostId = item.postId;
				item.activity.scoredAuthorId = item.userId;
				item.score = item.score + 1;
				item.activity.scoredPostScore = item.score;
				item.activity.scoreChange = 1;
				
				// The favorite button itself shows the score here, because JokItem puts the score
				// in this button's text.
				button.setText(""
						+ (item.score));
				updatedValues.put("post_score",
						item.score);
				item.activity.jokDatabase.updatePostById(updatedValues, item.postId);
				Splash.userPostLike = Splash.userPostLike
						+ "p" + item.postId + "/";
				item.activity.pendingAction=2;
				item.activity.runPendingAction();
			}
		}
		else
		{
			button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.unfav, 0);
			updatedValues.put("post_like", 0);
			item.favorited=0;
		}
		
		// Runs on both branches, so post_like is saved even when offline.
		item.activity.jokDatabase.updatePostById(updatedValues, item.postId);
	}

}
