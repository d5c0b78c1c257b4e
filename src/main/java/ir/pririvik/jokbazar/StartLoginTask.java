/*
 * Signs the stored user in on a background thread, then moves the splash screen on according to
 * the reply. login posts the static name and password as a UTF-8 form and reads the whole reply
 * into splash.jsonResponse. Any failure sets that field to empty instead. The outcome travels only
 * through that field, not through the returned stream. On the UI thread, onLoginResult branches on
 * the text: an empty reply goes the offline way, the not-found reply starts registration, and
 * anything else is parsed and opens the main screen.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class StartLoginTask extends AsyncTask
{
    final Splash splash;
    
    StartLoginTask(Splash splash)
    {
        this.splash = splash;
    }
    
    @Override
    protected Object doInBackground(Object[] arg0)
    {
        // The execute arguments are handed on, but login reads no data from them.
        return login((String[]) arg0);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
        onLoginResult((InputStream) result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
        
    protected InputStream login(String... urls)
    {
        InputStream is = null;
        ArrayList<NameValuePair> nameValuePairs =
                new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("user", Splash.userName));
        nameValuePairs.add(new BasicNameValuePair("pass", Splash.userPass));

        HttpClient httpclient = new DefaultHttpClient();
        try
        {
            HttpPost httppost = new HttpPost(
                    "http://jok-bazar.ir/app/login_user.php");
            httppost.setEntity( new UrlEncodedFormEntity(
                    nameValuePairs, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            // The body is read here, inside the try, because the finally shuts the connection
            // manager down, and the stream cannot be read after that.
            splash.jsonResponse = splash.readStream(is);
            
            Log.e("pass 1", "connection success ");
        }
        catch (Exception e)
        {
            Log.e("Fail 1", e.toString());
            splash.jsonResponse = ""; // no reply: not the one of an earlier request
            // a toast must be shown from the UI thread
            splash.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(splash.getApplicationContext(), "Invalid IP Address",
                        Toast.LENGTH_LONG).show();
                }
            });
        }
        finally
        {
            httpclient.getConnectionManager().shutdown();
        }
            
        return null;
    }
        
    protected void onLoginResult(InputStream response)
    {
        if (splash.jsonResponse.length() == 0)
        {
            // the request failed (the catch toasted): go on as an offline start does
            new ConnectionCheckTask(splash).onConnectionChecked(false);
        }
        else if (splash.jsonResponse.contains("error not found user"))
        {
            // The server's not-found text sends the start to RegisterTask instead of the main
            // screen.
            new RegisterTask(splash).execute(new String[0]);
        }
        else
        {
            splash.parseUserJson();
            splash.context.startActivity(splash.mainIntent);
            // Finishing the splash after starting the main screen keeps the back key from
            // returning to it.
            splash.finish();
        }
    }
}
