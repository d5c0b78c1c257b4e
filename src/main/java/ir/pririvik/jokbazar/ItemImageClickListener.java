/*
 * Opens the UserPanel activity for a message's author when its image is tapped. Before starting
 * it, the listener sets MainActivity.enabledFlag to false and MainActivity.profileUserId to the
 * item's userId.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class ItemImageClickListener implements View.OnClickListener {
    final MessageListItem owner;

    ItemImageClickListener(MessageListItem aThis) {
        owner = aThis;
    }

    @Override
    public void onClick(View v) {
        MainActivity.enabledFlag = false;
        // Always uses owner.userId, even when it equals Splash.userId. Unlike ItemClickListener,
        // it does not swap to altUserId.
        MainActivity.profileUserId = owner.userId;
        Intent i1 = new Intent(Message.context, UserPanel.class);
        Message.context.startActivity(i1);
    }
}
