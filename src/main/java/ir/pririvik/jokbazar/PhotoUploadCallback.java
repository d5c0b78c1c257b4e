package ir.pririvik.jokbazar;

import android.widget.Toast;

    class PhotoUploadCallback extends com.b.a.a.g {
        final UserPanel userPanel;

        PhotoUploadCallback(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void a(int statusCode, Throwable throwable, String responseBody) {
            userPanel.uploadDialog.hide();
            if (statusCode == 404) {
                Toast.makeText(userPanel.getApplicationContext(), "ارسال تصویر به سرور با خطا مواجه شد", 1).show();
            } else if (statusCode == 500) {
                Toast.makeText(userPanel.getApplicationContext(), "ارسال تصویر به سرور با خطا مواجه شد", 1).show();
            } else {
                Toast.makeText(userPanel.getApplicationContext(), "ارسال تصویر به سرور با خطا مواجه شد" + statusCode, 1).show();
            }
        }

        @Override
        public void b(String response) {
            userPanel.uploadDialog.hide();
            Toast.makeText(userPanel.getApplicationContext(), response, 1).show();
            if (userPanel.isLogoMode) {
                userPanel.logoView.setImageBitmap(userPanel.pickedBitmap);
            } else {
                userPanel.wallView.setImageBitmap(userPanel.wallBitmap);
            }
        }
    }
