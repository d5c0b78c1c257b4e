/*
 * Decides on the splash screen whether the app starts online. On a background thread it checks for
 * an active network and then for an HTTP 200 reply from a fixed web address. On the UI thread it
 * branches on the result. Online, it starts RegisterTask when Splash.firstRun is 0 and
 * StartLoginTask otherwise, plus CustomAdTask in both cases. Offline, a first run shows the error
 * dialog, while a later run loads the saved profile and goes straight to the main screen. The
 * result is also kept in the static Splash.connected, which the vote and favorite listeners read.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ConnectionCheckTask extends AsyncTask
{
    final Splash splash; 
    
    public ConnectionCheckTask(Splash splash)
    {
        this.splash = splash;
    }

    @Override
    protected Object doInBackground(Object[] arg0)
    {
        return checkConnection((String[]) arg0);
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
        onConnectionChecked((Boolean) result);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Shown here; RegisterTask hides it again when registration ends.
        splash.progressBar.setVisibility(View.VISIBLE);
    }
    
    protected Boolean checkConnection(String... urls)
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) splash.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Without an active network no request is made and the result is false at once.
        if (networkInfo != null && networkInfo.isConnected())
        {
            HttpURLConnection connection = null;
            try
            {
                connection = (HttpURLConnection) new URL(
                        "http://www.google.com").openConnection();
                // The 3000 ms limit covers only connecting; reading the response code has no limit
                // set here.
                connection.setConnectTimeout(3000);
                connection.connect();
                
                // Any other status, a redirect included, falls through to false.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                    return true;
                }
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs after the success return as well as after a failure, so the connection is
                // released either way.
                if (connection != null)
                    connection.disconnect();
            }
        }

        return false;
    }
    
    protected void onConnectionChecked(Boolean isConnected)
    {
        Splash.connected = isConnected;

        if (isConnected)
        {
            if (Splash.firstRun == 0)
            {
                new RegisterTask(splash).execute(new String[0]);
            }
            else
            {
                new StartLoginTask(splash).execute(new String[0]);
            }

            new CustomAdTask(splash).execute(new String[0]);
        }
        else
        {
            if (Splash.firstRun == 0)
            {
                splash.showErrorDialog(); 
            }
            else
            {
                // The profile is loaded before the main screen starts, and the splash is finished
                // afterwards so that it leaves the back stack.
                splash.loadUserProfile();
                splash.context.startActivity(splash.mainIntent);
                splash.finish();
            }
        }
    }
}
