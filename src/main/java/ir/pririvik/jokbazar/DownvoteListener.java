/*
 * Lowers a post's score by one when the device is online and the user has not scored the post yet.
 * The vote is recorded locally and in shared state, and then MainActivity is asked to run pending
 * action 2; otherwise a toast explains why nothing changed.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class DownvoteListener implements android.view.View.OnClickListener
{
	
	final JokItem item;
	DownvoteListener(JokItem item,TextView textview){
		
		this.item=item;
		this.scoreText = textview;
	}
	private final TextView scoreText;

	@Override
	public void onClick(View arg0)
	{
		if ((Splash.connected))
		{
			
			// The check looks for the token "p<id>/". With "p5/p12/", post 12 is found but post 1
			// is not, because the trailing slash stops "p1" from matching inside "p12/".
			if (Splash.userPostLike.contains("p" + item.postId + "/"))
			{
				Toast toast = Toast.makeText(item.activity.appContext,
						"شما قبلا به این جوک امتیاز داده اید",
						Toast.LENGTH_SHORT);
				toast.show();
			}
			else
			{
				// ScoreUpdateTask reads these activity fields to build its request, so all four
				// are filled before runPendingAction is called.
				item.activity.scoredPostId = item.postId;
				item.activity.scoredAuthorId = item.userId;
				item.score = item.score - 1;
				item.activity.scoredPostScore = item.score;
				item.activity.scoreChange = -1;
				
				scoreText.setText("" + (item.score));
				ContentValues updatedValues = new ContentValues();
				updatedValues.put("post_score", item.score);
				item.activity.jokDatabase.updatePostById(updatedValues, item.postId);
				// Appending the token blocks any second vote on this post, whether from either
				// vote button or from the favorite button.
				Splash.userPostLike = Splash.userPostLike + "p" + item.postId
						+ "/";
				item.activity.pendingAction=2;
				item.activity.runPendingAction();
				// Worked: a score of 1 becomes 0 and shows a black "0"; a score of 0 becomes -1,
				// turns red and keeps the text set above, with no sign added.
				if (item.score > 0)
				{
					scoreText.setTextColor(item.activity.getResources()
							.getColor(R.color.green_like));
					scoreText.setText("+"+item.score);
				}
				else if(item.score == 0)
				{
					scoreText.setTextColor(Color.BLACK);
					scoreText.setText(""+item.score);				}
				else
					scoreText.setTextColor(Color.RED);
			}

		}
		else
		{
			Toast toast = Toast.makeText(item.activity.appContext,
					"جهت ثبت امتیاز نیاز است به اینترنت متصل باشید!",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
