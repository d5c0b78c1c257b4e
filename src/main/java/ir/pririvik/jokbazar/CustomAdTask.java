/*
 * Fetches a configuration string on a background thread and, on the UI thread, splits it into ad
 * and notice settings kept in static Splash fields. The reply text travels through
 * splash.sourceText rather than through the task result, which is always null. The expected layout
 * is five sections joined by "##": an ad flag, dash-separated image addresses, dash-separated link
 * addresses, a notification block and a notice block.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class CustomAdTask extends AsyncTask {
    final Splash splash;

    CustomAdTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetchAd((String[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyAd((InputStream) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Returns null in every case; an empty sourceText is what tells applyAd that the request
     * failed.
     */
    protected InputStream fetchAd(String... urls) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(
                    "http://jok-bazar.ir/app/custom_ad.php");
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            splash.sourceText = splash.readStream(is);
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            splash.sourceText = ""; // no reply: not the one of an earlier request
            // a toast must be shown from the UI thread
            splash.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(splash.getApplicationContext(), "Invalid IP Address",
                        Toast.LENGTH_LONG).show();
                }
            });
        }

        return null;
    }

    protected void applyAd(InputStream response) {
        if (splash.sourceText.length() == 0)
            return; // the request failed (the catch toasted): the ad settings stay as they are
        // For example "1##i1-i2##l1-l2##3-m-u##5-t-m-b-k" gives flag "1", two images, two links,
        // notification version 3 and app version 5.
        String[] config = splash.sourceText.split("##");
        splash.adFlagText = config[0];
        splash.adImagesText = config[1];
        splash.adLinksText = config[2];
        splash.notificationText = config[3];
        splash.noticeText = config[4];
        // Only a flag that parses to exactly 1 turns ads on; a flag that is not a number throws
        // NumberFormatException here.
        if (Integer.parseInt(splash.adFlagText) == 1) {
            Splash.adsEnabled = true;
        } else {
            Splash.adsEnabled = false;
        }

        // Images and links are split separately, so an image is paired with a link only through a
        // shared index.
        Splash.adImageUrls = splash.adImagesText.split("-");
        Splash.adLinkUrls = splash.adLinksText.split("-");
        // Fields inside a block cannot contain a dash themselves, since split("-") would cut them
        // apart; the block needs at least three parts.
        String[] notification = splash.notificationText.split("-");
        Splash.notificationVersion = Integer.parseInt(notification[0]);
        Splash.notificationMessage = notification[1];
        Splash.notificationUrl = notification[2];
        // The notice block needs five dash-separated parts: version number, title, message, button
        // text and link.
        String[] notice = splash.noticeText.split("-");
        Splash.appVersion = Integer.parseInt(notice[0]);
        Splash.noticeTitle = notice[1];
        Splash.noticeMessage = notice[2];
        Splash.noticeButtonText = notice[3];
        Splash.noticeLinkUrl = notice[4];
    }
}
