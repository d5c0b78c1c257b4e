/*
 * Opens the author's profile when a comment's logo is tapped: it clears MainActivity.enabledFlag,
 * puts the author's userId in MainActivity.profileUserId, then starts UserPanel from
 * Comment.context with an Intent that carries no extras.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class AuthorClickListener implements View.OnClickListener {

		final CommentItem item;

		AuthorClickListener(CommentItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
	        MainActivity.enabledFlag = false;
	    	MainActivity.profileUserId = item.userId;
			Intent i = new Intent(Comment.context, UserPanel.class);
			Comment.context.startActivity(i);
		}
		
	}
