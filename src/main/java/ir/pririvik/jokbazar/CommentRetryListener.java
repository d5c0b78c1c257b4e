/*
 * Retry button of a comment dialog: cancels the dialog and calls postComment on the Comment again.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

    class CommentRetryListener implements DialogInterface.OnClickListener {
        final Comment comment;

        CommentRetryListener(Comment comment2) {
            comment = comment2;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            comment.postComment();
        }
    }
