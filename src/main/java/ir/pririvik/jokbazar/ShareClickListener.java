package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Share button of a search row: sends the joke text to another app.
 */
class ShareClickListener implements OnClickListener {
    final PostRow post;

    ShareClickListener(PostRow post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, post.content);
        post.owner.context.startActivity(intent);
    }
}
