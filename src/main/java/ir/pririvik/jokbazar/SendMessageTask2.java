/*
 * Sends a message from Splash.userId to UserPanel.userId through add_message.php on a background
 * thread. The request carries the text from userPanel.messageText, the current timestamp and fixed
 * msg_first and msg_state values. The reply text goes into the shared userPanel.userJson.
 * onSendResult then checks it on the UI thread for success or error, re-enables the send button
 * and hides the message progress.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

    class SendMessageTask2 extends AsyncTask {
        final UserPanel userPanel;

        SendMessageTask2(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        protected InputStream sendMessage(String... urls) {
            ArrayList<NameValuePair> dataToSend = new ArrayList<>();
            dataToSend.add(new BasicNameValuePair("msg_content", userPanel.messageText));
            dataToSend.add(new BasicNameValuePair("msg_sender", "" + Splash.userId));
            dataToSend.add(new BasicNameValuePair("msg_reciver", "" + UserPanel.userId));
            // The timestamp is taken when the background step runs, not when the button was
            // pressed.
            dataToSend.add(new BasicNameValuePair("msg_date", userPanel.currentTimestamp()));
            // msg_first and msg_state are fixed to 0 and approve for every message this task
            // sends.
            dataToSend.add(new BasicNameValuePair("msg_first", "0"));
            dataToSend.add(new BasicNameValuePair("msg_state", "approve"));
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost("http://backend.example/app/add_message.php");
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(dataToSend, HTTP.UTF_8);
                post.setEntity(entity);
                HttpResponse resp = client.execute(post);
                InputStream responseStream = resp.getEntity().getContent();
                // The same userJson field is also written by FetchUserTask, UpdateProfileTask and
                // UpgradeVipTask.
                userPanel.userJson = userPanel.readStream(responseStream).toString();
                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 1", e.toString());
                // Toasts can only be shown from the UI thread
                userPanel.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(userPanel.getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }

        protected void onSendResult(InputStream result) {
            // Substring checks on the raw reply: success closes the message dialog, error only
            // shows a toast, and a reply holding neither word leaves the dialog open with no
            // message.
            if (userPanel.userJson.contains("success")) {
                Toast.makeText(userPanel.context, "!پیام با موفقیت ارسال شد ", Toast.LENGTH_LONG).show();
                userPanel.messageDialog.dismiss();
            }
            if (userPanel.userJson.contains("error")) {
                Toast.makeText(userPanel.context, "ارسال پیام با خطا مواجه شد", Toast.LENGTH_LONG).show();
            }
            // Runs whatever the reply was, so the user can press send again.
            userPanel.sendButton.setEnabled(true);
            userPanel.messageProgress.setVisibility(View.GONE);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return sendMessage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSendResult((InputStream) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
