/*
 * Sends the typed message to the server in the background and reports the outcome on the UI
 * thread. sendMessage posts the text, sender, receiver, date, thread id and an approve state as a
 * UTF-8 form and leaves the reply text in owner.sendReply. If that reply contains "success",
 * showSendResult clears the input, updates the thread date in the database, appends the message to
 * the list, rebinds the adapter and reloads the messages. The send button is re-enabled in every
 * case.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class SendMessageTask extends AsyncTask {
    final RetailMessage owner;

    SendMessageTask(RetailMessage retailMessage) {
        this.owner = retailMessage;
    }

    protected InputStream sendMessage(String... strArr) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("msg_content", this.owner.messageText));
        arrayList.add(new BasicNameValuePair("msg_sender", Splash.userId + ""));
        // The send date is set before the request and kept on the owner, so the stored thread date
        // and the new row share the same timestamp.
        this.owner.sendDate = this.owner.formatDate();
        arrayList.add(new BasicNameValuePair("msg_reciver", Message.otherUserId + ""));
        arrayList.add(new BasicNameValuePair("msg_date", this.owner.sendDate));
        // msg_first carries Message.conversationId, the same thread id used for the database
        // update after a successful send.
        arrayList.add(new BasicNameValuePair("msg_first", Message.conversationId + ""));
        arrayList.add(new BasicNameValuePair("msg_state", "approve"));
        try {
            HttpPost httpPost = new HttpPost("http://app-backend.example/app/add_message.php");
            httpPost.setEntity(new UrlEncodedFormEntity(arrayList, "UTF-8"));
            HttpResponse response = new DefaultHttpClient().execute(httpPost);
            // The owner's readStream turns the body into sendReply, which showSendResult checks.
            this.owner.sendReply = this.owner.readStream(response.getEntity().getContent());
            Log.e("pass 1", "connection success ");
            return null;
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            this.owner.sendReply = ""; // no reply: not the one of an earlier send
            // Toasts can only be shown from the UI thread
            this.owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(owner.getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();
                }
            });
            return null;
        }
    }

    /**
     * The argument is always null and is not read; the outcome comes from sendReply. A reply that
     * contains neither "success" nor "error", such as the empty one left after a failure, shows no
     * toast.
     */
    protected void showSendResult(InputStream inputStream) {
        if (this.owner.sendReply.contains("success")) {
            Toast.makeText(this.owner.context, "!پیام با موفقیت ارسال شد ", Toast.LENGTH_LONG).show();
            this.owner.messageInput.setText("");
            ContentValues contentValues = new ContentValues();
            contentValues.put("msg_date", this.owner.sendDate);
            this.owner.database.updateMessageById(contentValues, Message.conversationId);
            // The new row is built locally from Splash's user data and the saved text and date,
            // with readFlag 1, rather than read back from the server.
            this.owner.messages.add(new MessageRow(this.owner, 52425, 235252, Splash.userId, Message.otherUserId, Splash.userName, Splash.userImage, this.owner.messageText, this.owner.sendDate, Message.conversationId, "approve", 0, 1, Splash.userGold));
            this.owner.database.close();
            // A new adapter is set over the updated list, and the selection moves to messageCount
            // + 1 to scroll toward the new message.
            RowAdapter rowAdapter = new RowAdapter(this.owner.context, this.owner.messages);
            this.owner.listView.setAdapter(rowAdapter);
            this.owner.listView.setSelection(this.owner.messageCount + 1);
            Message.loadMessages();
        }
        if (this.owner.sendReply.contains("error")) {
            Toast.makeText(this.owner.context, "ارسال پیام با خطا مواجه شد", Toast.LENGTH_LONG).show();
        }
        // Re-enabled after either outcome, so another send is possible.
        this.owner.sendButton.setEnabled(true);
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return sendMessage((String[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showSendResult((InputStream) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
