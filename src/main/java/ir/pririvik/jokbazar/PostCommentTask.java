/*
 * Posts Comment.commentText, the signed-in user id and Comment.postId to add_cm.php on a
 * background thread and stores the reply in Comment.commentResult. On the UI thread,
 * onCommentResult checks that reply for the words success or error. On success it clears the
 * input, raises the post's comment count in local storage and on the main screen's button, and
 * puts the new comment at the top of the list. All state moves through Comment's static fields,
 * and the send button is re-enabled at the end in every case.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;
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

    class PostCommentTask extends AsyncTask {
        final Comment comment;

        PostCommentTask(Comment comment2) {
            comment = comment2;
        }

        protected InputStream sendComment(String... urls) {
            ArrayList<NameValuePair> commentData = new ArrayList<>();
            // commentText is read on the background thread, so it must already hold the text
            // CommentSubmitListener copied in.
            commentData.add(new BasicNameValuePair("cm_content", Comment.commentText));
            commentData.add(new BasicNameValuePair("cm_userid", "" + Splash.userId));
            commentData.add(new BasicNameValuePair("cm_postid", "" + Comment.postId));
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost("http://backend.example/app/add_cm.php");
                post.setEntity(new UrlEncodedFormEntity(commentData, HTTP.UTF_8));
                HttpResponse resp = client.execute(post);
                Comment.commentResult = comment.readStream(resp.getEntity().getContent());
                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                Log.e("Fail 1", e.toString());
                Comment.commentResult = ""; // no reply: not the one of an earlier post
                // Toasts can only be shown from the UI thread
                comment.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(comment.getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }

        protected void onCommentResult(InputStream result) {
            // Plain substring tests on the raw reply: a reply holding both words runs both
            // branches, and one holding neither shows no message.
            if (Comment.commentResult.contains("success")) {
                Toast.makeText(Comment.context, "! دیدگاه با موفقیت ارسال شد ", Toast.LENGTH_LONG).show();
                comment.commentEdit.setText("");
                ContentValues values = new ContentValues();
                // Pre-increment keeps the shared counter and the stored value equal; for example,
                // a count of 4 becomes 5, and 5 is written.
                int count = ++Comment.commentCount;
                values.put("post_cmcount", count);
                Comment.storage.updatePostById(values, Comment.postId);
                Comment.storage.close();
                Log.d("id", "" + Comment.postId);
                Log.d("count", "" + count);
                // Inserted at index 0 so the new comment appears first, and a fresh adapter is set
                // so the list shows it without reloading from the server.
                Comment.comments.add(0, new CommentItem(11, Splash.userName, Splash.userImage, Splash.userGold, comment.currentTime(), Comment.commentText, Splash.userId));
                Comment.commentList.setAdapter(new CommentAdapter(Comment.context, Comment.comments));
                MainActivity.commentButton.setText("" + count);
            }
            if (Comment.commentResult.contains("error")) {
                Toast.makeText(Comment.context, "ارسال دیدگاه با خطا مواجه شد", Toast.LENGTH_LONG).show();
            }
            comment.sendBtn.setEnabled(true);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return sendComment((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onCommentResult((InputStream) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
