/*
 * Opens UserPanel for the post's author when the avatar is tapped. It first clears
 * MainActivity.enabledFlag and sets MainActivity.profileUserId to the author id.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class PostImageClickListener implements View.OnClickListener {
    final PostRow owner;


    PostImageClickListener(PostRow postRow) {
        this.owner   = postRow;

    }

    public void onClick(View view) {

        MainActivity.enabledFlag = false;
        MainActivity.profileUserId = this.owner.userId;
        Intent userIntent = new Intent(this.owner.owner.context, UserPanel.class);
        this.owner.owner.startActivity(userIntent);


    }

}
