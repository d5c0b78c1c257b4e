/*
 * Handles the reply to a photo upload made with the loopj async HTTP client. Both outcomes hide
 * the upload dialog first, then show a toast. On success it also shows the image in the logo view
 * or the wall view, depending on userPanel.isLogoMode.
 */
package ir.pririvik.jokbazar;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

    class PhotoUploadCallback extends AsyncHttpResponseHandler {
        final UserPanel userPanel;

        PhotoUploadCallback(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable, String responseBody) {
            userPanel.uploadDialog.hide();
            if (statusCode == 404) {
                Toast.makeText(userPanel.getApplicationContext(), "ارسال تصویر به سرور با خطا مواجه شد", Toast.LENGTH_LONG).show();
            } else if (statusCode == 500) {
                Toast.makeText(userPanel.getApplicationContext(), "ارسال تصویر به سرور با خطا مواجه شد", Toast.LENGTH_LONG).show();
            } else {
                // Status codes other than 404 and 500 get the same message with the number
                // appended; for example, a 403 shows the message followed by 403.
                Toast.makeText(userPanel.getApplicationContext(), "ارسال تصویر به سرور با خطا مواجه شد" + statusCode, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onSuccess(String response) {
            userPanel.uploadDialog.hide();
            Toast.makeText(userPanel.getApplicationContext(), response, Toast.LENGTH_LONG).show();
            if (userPanel.isLogoMode) {
                userPanel.logoView.setImageBitmap(userPanel.pickedBitmap);
            } else {
                userPanel.wallView.setImageBitmap(userPanel.uploadBitmap);
            }
        }
    }
