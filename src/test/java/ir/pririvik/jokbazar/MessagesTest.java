/*
 * Tests the messaging screens: the inbox (Message), a conversation (RetailMessage), a reply, a
 * first message written from another user's panel once the VIP purchase is made, and the
 * new-message dialog shown at start. savedAccount makes the next App.start log in as a server
 * user, and CommentsTest's helpers read text from the rows. Message's static listView and
 * progressDialog are shared across openings, so awaitRows polls the adapter until it holds the
 * expected count. Each test seeds the server's users and messages, and ends by stopping it or
 * going offline to check what the screens show from storage.
 */
package ir.pririvik.jokbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;

import billing.BillingHelper;
import jokbazar.server.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The inbox, a conversation, a reply and a first message; the new-message check at start. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Each test instance gets its own ServerRule, whose server the tests seed and stop.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    /** A later start that logs in with the saved account of this user. */
    static void savedAccount(ContentServer.User user) {
        // Writes the keys that, per the method's doc, make a start log in with this user's name
        // and password; commit() writes synchronously, so they are in place before App.start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("first", 1).putString("user_name", user.name).putString("user_pass", user.pass).commit();
    }

    static String content(ListView list, int i) throws Exception {
        // The content text of row i, as the list's adapter builds it.
        return CommentsTest.text(CommentsTest.row(list, i), R.id.text_content_list_jok);
    }

    static void awaitRows(ListView list, int n) throws Exception {
        // The adapter stays null until the list is filled, so the wait checks both; it needs
        // exactly n rows.
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
    }

    @Test
    public void theInboxListsAConversationWhoseThreadTakesAReplyAndAVipWritesAFirstMessage() throws Exception {
        ContentServer server = serverRule.server;
        // a temporary account's name starts with digits (RegisterTask)
        ContentServer.User me = server.addUser("8123abc", "me@example.com", "pass1234");
        // ali is the other side of the conversation.
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        savedAccount(me);
        MainActivity main = App.start();
        ContentServer.Message hello = server.addMessage(ali, me.id, 0, "hello", "2024-01-01 10:00:00");
        // The second message names hello as its first, so both belong to one conversation.
        server.addMessage(ali, me.id, hello.id, "are you there", "2024-01-01 10:05:00");

        main.findViewById(R.id.image_logo_mainmenu).performClick();
        App.follow(UserPanel.class).findViewById(R.id.User_btn_message).performClick();
        App.follow(Message.class);
        // The inbox shows one row per conversation, with the first message and its sender.
        awaitRows(Message.listView, 1);
        View conversation = CommentsTest.row(Message.listView, 0);
        assertEquals("hello", CommentsTest.text(conversation, R.id.text_content_list_jok));
        assertEquals("ali", CommentsTest.text(conversation, R.id.text_author_list_jok));

        conversation.findViewById(R.id.Liner_main_list_jok).performClick();
        RetailMessage thread = App.follow(RetailMessage.class);
        awaitRows(thread.listView, 2);
        // Compared as sets because the order of the two rows is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("hello", "are you there")),
                new HashSet<>(Arrays.asList(content(thread.listView, 0), content(thread.listView, 1))));

        thread.sendButton.performClick();
        // An empty message is refused with a toast and nothing is sent.
        assertEquals("متن پیام را وارد کنید !", ShadowToast.getTextOfLatestToast());
        thread.messageInput.setText("hi ali");
        thread.sendButton.performClick();
        awaitRows(thread.listView, 3);
        assertEquals("hi ali", content(thread.listView, 2));
        // Index 2 is the reply, after the two seeded messages.
        ContentServer.Message reply = server.messages().get(2);
        assertEquals("hi ali", reply.content);
        assertEquals(me.id, reply.sender);
        assertEquals(ali, reply.receiver);
        // The reply carries the conversation's first message id, so it joins the same thread.
        assertEquals(hello.id, reply.first);

        // ali answers after the reply; opening the inbox again brings the answer into the thread
        Idle.until(() -> !Message.progressDialog.isShowing());
        server.addMessage(ali, me.id, hello.id, "yes I am", "2024-01-01 10:10:00");
        main.findViewById(R.id.image_logo_mainmenu).performClick();
        App.follow(UserPanel.class).findViewById(R.id.User_btn_message).performClick();
        App.follow(Message.class);
        awaitRows(Message.listView, 1);
        CommentsTest.row(Message.listView, 0).findViewById(R.id.Liner_main_list_jok).performClick();
        ListView answered = App.follow(RetailMessage.class).listView;
        // The thread reopened now holds four rows, with ali's answer last.
        assertEquals(4, answered.getAdapter().getCount());
        assertEquals("yes I am", content(answered, 3));

        // ali's avatar opens his panel, where only a VIP starts a new conversation
        CommentsTest.row(thread.listView, 0).findViewById(R.id.image_logo_list_joke).performClick();
        UserPanel alis = App.follow(UserPanel.class);
        alis.findViewById(R.id.User_btn_message).performClick();
        // Without the purchase, the message button shows the become-VIP dialog.
        Dialog beVip = App.dialog();
        // Marks the VIP product as paid, so that the next tap on the message button opens the
        // write dialog.
        BillingHelper.setPaid("jokbazar_vip");
        beVip.findViewById(R.id.btn_dialog_beVip1).performClick();
        alis.findViewById(R.id.User_btn_message).performClick();
        Dialog write = App.dialog();
        ((EditText) write.findViewById(R.id.edit_send_msg)).setText("a new topic");
        write.findViewById(R.id.btn_send_msg).performClick();
        Idle.until(() -> server.messages().size() == 5);
        ContentServer.Message first = server.messages().get(4);
        assertEquals("a new topic", first.content);
        assertEquals(ali, first.receiver);
        // first = 0 marks a message that starts a new conversation.
        assertEquals(0, first.first);

        // a reply that cannot reach the server is toasted, and the button works again
        server.stop();
        thread.messageInput.setText("again");
        thread.sendButton.performClick();
        Idle.until(() -> "Invalid IP Address".equals(ShadowToast.getTextOfLatestToast()));
        // The send button is enabled again once the failed send is over.
        Idle.until(thread.sendButton::isEnabled);
        // The earlier thread still shows its three rows; the failed reply was not added.
        assertEquals(3, thread.listView.getAdapter().getCount());

        // so is a first message, whose dialog stays open
        alis.findViewById(R.id.User_btn_message).performClick();
        Dialog rewrite = App.dialog();
        ((EditText) rewrite.findViewById(R.id.edit_send_msg)).setText("a lost topic");
        rewrite.findViewById(R.id.btn_send_msg).performClick();
        Idle.until(() -> rewrite.findViewById(R.id.btn_send_msg).isEnabled());
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        // The failed first message leaves its dialog open.
        assertTrue(rewrite.isShowing());

        // offline, no gives up the reply, and the inbox shows what is stored
        CommentsTest.offline();
        thread.sendButton.performClick();
        // The negative button of the offline alert gives up the reply.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Idle.until(thread.sendButton::isEnabled);
        main.findViewById(R.id.image_logo_mainmenu).performClick();
        App.follow(UserPanel.class).findViewById(R.id.User_btn_message).performClick();
        App.follow(Message.class);
        // The inbox asks as well; giving up there still lists the conversation that is stored.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitRows(Message.listView, 1);
        assertEquals("hello", content(Message.listView, 0));
    }

    @Test
    public void newMessagesAtStartBringTheDialogWhoseButtonOpensTheInbox() throws Exception {
        ContentServer server = serverRule.server;
        ContentServer.User me = server.addUser("me", "me@example.com", "pass1234");
        int ali = server.addUser("ali", "ali@example.com", "12345678").id;
        ContentServer.Message hello = server.addMessage(ali, me.id, 0, "hello", "2024-01-01 10:00:00");
        server.addMessage(ali, me.id, hello.id, "are you there", "2024-01-01 10:05:00");
        savedAccount(me);
        MainActivity main = App.start();

        Dialog dialog = App.dialog();
        // Both new messages are counted in the dialog's text.
        assertEquals("2 پیام جدید دارید",
                ((TextView) dialog.findViewById(R.id.Text_new_message)).getText().toString());
        dialog.findViewById(R.id.btn_new_message).performClick();
        App.follow(Message.class);
        awaitRows(Message.listView, 1);
        // The inbox lists the two messages as one conversation that starts with hello.
        assertEquals("hello", content(Message.listView, 0));

        // a refresh that cannot reach the server shows what is stored, and nothing else
        server.stop();
        main.findViewById(R.id.image_logo_mainmenu).performClick();
        App.follow(UserPanel.class).findViewById(R.id.User_btn_message).performClick();
        App.follow(Message.class);
        Idle.until(() -> !Message.progressDialog.isShowing());
        // Only the one stored conversation is listed.
        assertEquals(1, Message.listView.getAdapter().getCount());
        CommentsTest.row(Message.listView, 0).findViewById(R.id.Liner_main_list_jok).performClick();
        // Its thread shows the two stored messages.
        assertEquals(2, App.follow(RetailMessage.class).listView.getAdapter().getCount());
    }
}
