package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.view.View;
import android.widget.LinearLayout;

class PostClickListener implements View.OnClickListener {
    final PostRow owner;
    private final LinearLayout rowLayout;

    PostClickListener(PostRow postRow, LinearLayout linearLayout) {

        this.owner  = postRow ;
        this.rowLayout = linearLayout ;


    }

    public void onClick(View view) {

        // Mark the post as read
        ContentValues cv = new ContentValues();
        cv.put("post_read", 1);
        owner.owner.database.updatePostById(cv, owner.postId);
        owner.readFlag = 1;
        rowLayout.setBackgroundColor(owner.owner.getResources().getColor(R.color.back_listjokRead));

    }

}
