/*
 * Downloads one URL in the background into a file under a hidden .jokbazar folder on external
 * storage. doInBackground passes its String parameters to download, which holds a partial wake
 * lock for the whole transfer, copies the body in 4096-byte blocks and returns null on success or
 * cancellation, or an error text otherwise. onPostExecute hands that string to onDownloaded, an
 * empty hook here, on the UI thread. Every exit path closes the streams, disconnects and releases
 * the wake lock on its own.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("Wakelock")
class FileDownloadTask extends AsyncTask {
    private Context context;
    String fileName;
    final Login login;

    public FileDownloadTask(Login login, Context context, String fileName) {
        this.login = login;
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Only sUrl[0] is used; an empty array throws inside the try and comes back as the exception's
     * toString text.
     */
    protected String download(String... sUrl) {
        String error = null;
        // The partial lock keeps the CPU running while the screen may turn off; it is released
        // before each return and before the rethrow.
        PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.acquire();
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = (HttpURLConnection) new URL(sUrl[0]).openConnection();
            connection.connect();
            // Any status other than 200 ends here with a message such as "Server returned HTTP 404
            // Not Found", and no file is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                error = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                try {
                    // Both streams are still null at this point, so only the disconnect and the
                    // lock release do any work.
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
                wakeLock.release();
                return error;
            }
            // Any existing file of the same name is deleted before a new stream is opened on the
            // same path.
            File file = new File(Environment.getExternalStorageDirectory() + "/.jokbazar/" + fileName);
            if (file.exists()) {
                file.delete();
            }
            input = connection.getInputStream();
            output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/.jokbazar/" + fileName);
            byte data[] = new byte[4096];
            // read returns -1 at end of stream; cancellation is checked only after a block has
            // been read, so a cancelled task stops at the next block and leaves the bytes written
            // so far in the file.
            while (true) {
                int count = input.read(data);
                if (count == -1) {
                    break;
                } else if (isCancelled()) {
                    try {
                        if (output != null) {
                            output.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException e2) {
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    wakeLock.release();
                    // Returns null just as success does; after cancel AsyncTask calls onCancelled
                    // instead of onPostExecute, so onDownloaded does not see this result.
                    return null;
                } else {
                    output.write(data, 0, count);
                }
            }
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e3) {
            }
            if (connection != null) {
                connection.disconnect();
            }
            wakeLock.release();
            return null;
        } catch (Exception e4) {
            error = e4.toString();
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e5) {
            }
            if (connection != null) {
                connection.disconnect();
            }
            wakeLock.release();
            return error;
        } catch (Throwable th) {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e6) {
            }
            if (connection != null) {
                connection.disconnect();
            }
            wakeLock.release();
            throw th;
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Receives null for a finished download or the error text; it does nothing here.
     */
    protected void onDownloaded(String result) {
    }

    protected Object doInBackground(Object[] params) {
        return download((String[]) params);
    }

    protected void onPostExecute(Object result) {
        onDownloaded((String) result);
    }
}
