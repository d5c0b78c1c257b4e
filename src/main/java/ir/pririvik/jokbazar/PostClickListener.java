/*
 * Marks a post as read when its row is tapped. It writes post_read=1 through the Search activity's
 * database, sets the row's readFlag so rebuilt views keep the read color, and recolors the row at
 * once.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.view.View;
import android.widget.LinearLayout;

class PostClickListener implements View.OnClickListener {
    final PostRow post;
    private final LinearLayout rowLayout;

    PostClickListener(PostRow postRow, LinearLayout linearLayout) {

        this.post  = postRow ;
        this.rowLayout = linearLayout ;


    }

    public void onClick(View view) {

        // Mark the post as read
        ContentValues cv = new ContentValues();
        cv.put("post_read", 1);
        post.owner.database.updatePostById(cv, post.postId);
        post.readFlag = 1;
        rowLayout.setBackgroundColor(post.owner.getResources().getColor(R.color.back_listjokRead));

    }

}
