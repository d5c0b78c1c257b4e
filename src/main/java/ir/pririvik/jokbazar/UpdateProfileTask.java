/*
 * Sends the edited profile to update_profile.php on a background thread and keeps the reply in
 * userPanel.userJson. The profile is the name, mail, password and bio, the current
 * Splash.userState, and userPanel.editMode under the key new. onUpdateResult reads the reply on
 * the UI thread. Success saves the new values to preferences and the static Splash fields and
 * refreshes the panel and main-screen views. A reply containing mail shows that the email is
 * already registered, and one containing error reports a failure. In every case the save button is
 * re-enabled and the edit progress hidden.
 */
package ir.pririvik.jokbazar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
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

    public class UpdateProfileTask extends AsyncTask {
        final UserPanel userPanel;

        public UpdateProfileTask(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        protected InputStream updateProfile(String... urls) {
            ArrayList<NameValuePair> dataToSend = new ArrayList<>();
            dataToSend.add(new BasicNameValuePair("user_id", "" + Splash.userId));
            // The edit values are read on the background thread, so they must be filled from the
            // dialog before execute is called.
            dataToSend.add(new BasicNameValuePair("user_name", userPanel.editNameValue));
            dataToSend.add(new BasicNameValuePair("user_mail", userPanel.editMailValue));
            dataToSend.add(new BasicNameValuePair("user_pass", userPanel.editPassValue));
            dataToSend.add(new BasicNameValuePair("user_bio", userPanel.editBioValue));
            dataToSend.add(new BasicNameValuePair("user_state", Splash.userState));
            dataToSend.add(new BasicNameValuePair("new", userPanel.editMode));
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost("http://backend.example/app/update_profile.php");
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(dataToSend, HTTP.UTF_8);
                post.setEntity(entity);
                HttpResponse resp = client.execute(post);
                InputStream responseStream = resp.getEntity().getContent();
                userPanel.userJson = userPanel.readStream(responseStream).toString();
                Log.e("pass 1", "connection success ");
            } catch (Exception e) {
                // Unlike FetchUserTask, a failure here shows no toast, only the log entry.
                Log.e("Fail 1", e.toString());
            }
            return null;
        }

        protected void onUpdateResult(InputStream result) {
            // The order of checks matters: success is tested first, so a reply containing both
            // success and mail counts as success, and mail is tested before error, so a reply
            // holding both shows the duplicate-email message.
            if (userPanel.userJson.contains("success")) {
                Toast.makeText(userPanel.context, "!پروفایل شما با موفقیت ویرایش شد ", Toast.LENGTH_LONG).show();
                userPanel.editDialog.dismiss();
                // The values are written to preferences and then copied into the Splash statics,
                // so both hold the same saved profile.
                UserPanel.savePrefString(userPanel, "user_name", userPanel.editNameValue);
                UserPanel.savePrefString(userPanel, "user_mail", userPanel.editMailValue);
                UserPanel.savePrefString(userPanel, "user_pass", userPanel.editPassValue);
                UserPanel.savePrefString(userPanel, "user_state", Splash.userState);
                UserPanel.savePrefString(userPanel, "user_bio", userPanel.editBioValue);
                Splash.userName = userPanel.editNameValue;
                Splash.userMail = userPanel.editMailValue;
                Splash.userPass = userPanel.editPassValue;
                Splash.userBio = userPanel.editBioValue;
                MainActivity.authorText.setText(userPanel.editNameValue);
                // The main-screen logo is reloaded from userlogo.png in userPanel.storageDir;
                // decodeFile returns null if the file is missing, which clears the image.
                Bitmap logoBitmap = BitmapFactory.decodeFile(new File(userPanel.storageDir + "/userlogo.png").getAbsolutePath());
                MainActivity.logoImage.setImageBitmap(logoBitmap);
                userPanel.bioText.setText(userPanel.editBioValue);
                userPanel.nameText.setText(userPanel.editNameValue);
            } else if (userPanel.userJson.contains("mail")) {
                Toast.makeText(userPanel.context, "با این ایمیل قبلا ثبت نام شده است !", Toast.LENGTH_LONG).show();
            } else if (userPanel.userJson.contains("error")) {
                Toast.makeText(userPanel.context, "ویرایش پروفایل با خطا مواجه شد", Toast.LENGTH_LONG).show();
            }
            userPanel.saveButton.setEnabled(true);
            userPanel.editProgress.setVisibility(View.GONE);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return updateProfile((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onUpdateResult((InputStream) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
