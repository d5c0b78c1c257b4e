/*
 * Hands a post's id, comment count and comment button to static fields, then asks the owning
 * MainActivity to run pending action 4.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.Button;

class CommentClickListener implements android.view.View.OnClickListener
{
	final JokItem item;
	CommentClickListener(JokItem it, Button bt){
		this.item=it;
		this.button = bt;
	}
	private final Button button;

	@Override
	public void onClick(View arg0)
	{
		Comment.postId = item.postId;
		Comment.commentCount = item.commentCount;
		MainActivity.commentButton = button;
			
		
		
		
		item.activity.pendingAction=4;
		item.activity.runPendingAction();
	}

}
