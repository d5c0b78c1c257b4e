package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.Toast;

/**
 * Send button of a conversation: takes the typed text and sends it through SendMessageTask, which
 * enables the button again when it is done.
 */
class SendClickListener implements View.OnClickListener {
    final RetailMessage owner;

    SendClickListener(RetailMessage retailMessage) {
        this.owner = retailMessage;
    }

    @Override
    public void onClick(View v) {
        owner.messageText = owner.messageInput.getText().toString();
        if (owner.messageText.isEmpty()) {
            Toast.makeText(owner.context, "متن پیام را وارد کنید !", Toast.LENGTH_SHORT).show();
            return;
        }
        owner.sendMessage();
        owner.sendButton.setEnabled(false);
    }
}
