package ir.pririvik.jokbazar;

import android.content.DialogInterface;

    class CommentCancelListener implements DialogInterface.OnClickListener {
        final Comment comment;

        CommentCancelListener(Comment comment2) {
            comment = comment2;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            comment.checkConnectionAndLoad();
        }
    }
