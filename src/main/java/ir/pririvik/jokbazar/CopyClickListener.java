/*
 * Copies the post's text to the system clipboard and confirms it with a short fixed toast.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class CopyClickListener implements OnClickListener {
    final PostRow post;

    CopyClickListener(PostRow post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // This is the older text-only clipboard service, so setText stores plain text.
        ClipboardManager clipboard = (ClipboardManager) post.owner.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(post.content);
        Toast.makeText(post.owner.context, "\u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u06a9\u067e\u06cc \u0634\u062f",
                Toast.LENGTH_SHORT).show();
    }
}
