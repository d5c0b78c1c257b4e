/*
 * Raises a post's score by one when the user votes it up. This works only while Splash.connected
 * is true and only if the post's token is not yet in Splash.userPostLike. A vote fills the owner's
 * vote fields, writes post_score to the local database, updates the label, records the token, and
 * runs the owner's pending request in mode 2. Offline or repeated taps only show a short fixed
 * toast.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

class VoteUpListener implements OnClickListener {
    final PostRow post;
    private final TextView scoreView;

    VoteUpListener(PostRow post, TextView scoreView) {
        this.post = post;
        this.scoreView = scoreView;
    }

    @Override
    public void onClick(View v) {
        if (Splash.connected) {
            // The token is shared with down-votes and favorites, so an earlier vote of either kind
            // on this post makes this tap show the toast.
            String voted = "p" + post.postId + "/";

            if (Splash.userPostLike.contains(voted)) {
                Toast.makeText(post.owner.context,
                        "\u0634\u0645\u0627 \u0642\u0628\u0644\u0627 \u0628\u0647 \u0627\u06cc\u0646 \u062c\u0648\u06a9 \u0627\u0645\u062a\u06cc\u0627\u0632 \u062f\u0627\u062f\u0647 \u0627\u06cc\u062f",
                        Toast.LENGTH_SHORT).show();
            } else {
                post.owner.votePostId = post.postId;
                post.owner.voteAuthorId = post.userId;
                // Raised before it is copied to voteScore, so the owner gets the new score, e.g. 4
                // becomes 5.
                post.score++;
                post.owner.voteScore = post.score;
                post.owner.voteValue = 1;
                scoreView.setText("" + post.score);
                ContentValues cv = new ContentValues();
                cv.put("post_score", post.score);
                post.owner.database.updatePostById(cv, post.postId);
                // Recorded locally without waiting for any server reply, so a second tap on this
                // post is refused from here on.
                Splash.userPostLike += "p" + post.postId + "/";
                post.owner.mode = 2;
                post.owner.runPendingRequest();

                // From 0 to 1 it shows a green +1, from -1 to 0 a black 0, and from -3 to -2 it
                // stays red with the minus sign coming from the number itself.
                if (post.score > 0) {
                    scoreView.setTextColor(post.owner.getResources()
                            .getColor(R.color.green_like));
                    scoreView.setText("+" + post.score);
                } else if (post.score == 0) {
                    scoreView.setTextColor(Color.BLACK);
                    scoreView.setText("" + post.score);
                } else {
                    scoreView.setTextColor(Color.RED);
                }
            }
        } else {
            Toast.makeText(post.owner.context,
                    "\u062c\u0647\u062a \u062b\u0628\u062a \u0627\u0645\u062a\u06cc\u0627\u0632 \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0628\u0627\u0634\u06cc\u062f!",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
