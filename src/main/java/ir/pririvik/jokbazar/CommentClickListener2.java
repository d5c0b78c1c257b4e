package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CommentClickListener2 implements OnClickListener {
    final PostRow post;

    CommentClickListener2(PostRow post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Comment.postId = post.postId;
        Comment.commentCount = post.commentCount;
        post.owner.context.startActivity(intent);
    }
}
