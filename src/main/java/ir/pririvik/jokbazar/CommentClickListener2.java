/*
 * Opens the Comment screen for a post row, first passing the post id and comment count through
 * static fields of Comment and keeping the clicked button in MainActivity.commentButton.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

class CommentClickListener2 implements OnClickListener {
    final PostRow post;

    CommentClickListener2(PostRow post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(post.owner.context, Comment.class);
        Comment.postId = post.postId;
        Comment.commentCount = post.commentCount;
        MainActivity.commentButton = (Button) v;
        post.owner.context.startActivity(intent);
    }
}
