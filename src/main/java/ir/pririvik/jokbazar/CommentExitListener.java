/*
 * Dialog button handler that finishes the Comment screen it was built with; the which argument is
 * ignored, so every button it is attached to closes the screen.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

    class CommentExitListener implements DialogInterface.OnClickListener {
        final Comment comment;

        CommentExitListener(Comment comment2) {
            comment = comment2;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            comment.finish();
        }
    }
