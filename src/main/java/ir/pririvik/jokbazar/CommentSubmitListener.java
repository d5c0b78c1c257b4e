/*
 * Click handler for the comment send button: it copies the edit text into the shared
 * Comment.commentText, rejects an empty entry with a toast, and otherwise calls postComment.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.Toast;

    class CommentSubmitListener implements View.OnClickListener {
        final Comment comment;

        CommentSubmitListener(Comment comment2) {
            comment = comment2;
        }

        @Override
        public void onClick(View v) {
            Comment.commentText = comment.commentEdit.getText().toString();
            if (Comment.commentText.isEmpty()) {
                Toast.makeText(Comment.context, "متن دیدگاه را وارد کنید !", Toast.LENGTH_SHORT).show();
                return;
            }
            comment.postComment();
            // Disabled so a second tap cannot post again while the request runs;
            // PostCommentTask.onCommentResult turns it back on.
            comment.sendBtn.setEnabled(false);
        }
    }
