/*
 * Toggles a post's favorite mark, switching the button icon and writing post_like to the local
 * database. Marking a favorite while online also counts as an up-vote, but only the first time:
 * the score goes up, the vote goes into Splash.userPostLike and the owner's vote fields, and the
 * owner's pending request runs in mode 2. Removing the mark only clears the flag and leaves the
 * score as it is.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

class FavoriteClickListener implements OnClickListener {
    final PostRow post;
    private final Button likeButton;

    FavoriteClickListener(PostRow post, Button likeButton) {
        this.post = post;
        this.likeButton = likeButton;
    }

    @Override
    public void onClick(View v) {
        ContentValues cv = new ContentValues();

        if (post.favorite == 0) {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.fav, 0);
            cv.put("post_like", 1);
            post.favorite = 1;

            if (Splash.connected) {
                // A vote is remembered as a "p<id>/" token appended to one string; post 12 gives
                // "p12/".
                String voted = "p" + post.postId + "/";

                if (!Splash.userPostLike.contains(voted)) {
                    post.owner.votePostId = post.postId;
                    post.owner.voteAuthorId = post.userId;
                    // Raised before it is copied to voteScore, so the owner gets the new score,
                    // e.g. 7 becomes 8.
                    post.score++;
                    post.owner.voteScore = post.score;
                    post.owner.voteValue = 1;
                    likeButton.setText((post.score) + "");
                    cv.put("post_score", post.score);
                    post.owner.database.updatePostById(cv, post.postId);
                    Splash.userPostLike += "p" + post.postId + "/";
                    post.owner.mode = 2;
                    post.owner.runPendingRequest();
                }
            }
        } else {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.unfav, 0);
            cv.put("post_like", 0);
            post.favorite = 0;
        }

        // Always runs; after a vote, cv holds both post_like and post_score, so that row is
        // written a second time with the same values.
        post.owner.database.updatePostById(cv, post.postId);
    }
}
