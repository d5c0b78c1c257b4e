/*
 * Handles a tap on a message row in the list. It marks the message read in the database and in
 * memory, then repaints the row with the read background. Next it stores the conversation ID and
 * the other participant's ID in static fields of Message, and finally starts the RetailMessage
 * activity. All of that shared state is written before startActivity is called.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

class ItemClickListener implements View.OnClickListener {
    /**
     * The list item whose row was tapped. It supplies messageId, userId and altUserId, and
     * receives the updated readFlag.
     */
    final MessageListItem owner;
    /**
     * The row's container view, kept so the background can be repainted right away without waiting
     * for the list to redraw.
     */
    private final LinearLayout rowLayout;

    ItemClickListener(MessageListItem aThis, LinearLayout rowLayout) {
        owner = aThis;
        this.rowLayout = rowLayout;
    }

    @Override
    public void onClick(View v) {

        // Sets the msg_read column to 1 for the row whose ID is owner.messageId. The shared
        // database handle is closed immediately after this single update.
        ContentValues cv = new ContentValues();
        cv.put("msg_read", 1);
        Message.database.updateMessageById(cv, owner.messageId);
        Message.database.close();

        // The in-memory flag is updated too. Without it, a later getView on this item would still
        // see 0 and paint the row with the unread background again.
        owner.readFlag = 1;
        // Uses the same colour getView picks for readFlag != 0, so the row matches what a redraw
        // would show.
        rowLayout.setBackgroundColor(Color.parseColor("#eeEBEBE0"));

        Intent i1 = new Intent(Message.context, RetailMessage.class);
        // The message's own ID is stored as the conversation ID.
        Message.conversationId = owner.messageId;
        // Open the conversation with the other participant
        if (owner.userId == Splash.userId) {
            // Example: if Splash.userId is 5, userId is 5 and altUserId is 9, then otherUserId
            // becomes 9. If userId were 9 instead, otherUserId would be 9 as well.
            Message.otherUserId = owner.altUserId;
        } else {
            Message.otherUserId = owner.userId;
        }

        Message.context.startActivity(i1);
    }
}
