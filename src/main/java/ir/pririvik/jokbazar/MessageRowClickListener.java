/*
 * Opens UserPanel for the sender of the clicked message. Before starting the activity it clears
 * MainActivity.enabledFlag and puts the sender id into MainActivity.profileUserId.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class MessageRowClickListener implements View.OnClickListener {
    final MessageRow owner;

    MessageRowClickListener(MessageRow messageRow) {
        this.owner  = messageRow ;
    }

    public void onClick(View view) {
        MainActivity.enabledFlag = false;
        MainActivity.profileUserId = this.owner.senderId;
        Intent intent = new Intent(this.owner.owner.context, UserPanel.class);
        this.owner.owner.startActivity(intent);
    }
}
