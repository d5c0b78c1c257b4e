/*
 * Posts the id of a reported comment to the server on a worker thread. sendReport reads
 * Comment.reportId and sends it as the UTF-8 form field cm_id. Any exception is only logged, and
 * the task always yields null, so onReportSent receives null.
 */
package ir.pririvik.jokbazar;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class ReportSender extends AsyncTask {

	protected InputStream sendReport(String... args) {

		// initializing variables
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// adding parameters
		nameValuePairs.add(new BasicNameValuePair("cm_id", Comment.reportId + ""));
		Log.d("cm_id", Comment.reportId + "");

		// sending http request
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://app-server.example/app/report_cm.php");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			// The response is not read, so its status and body are dropped, and the shutdown below
			// releases the client's connections once execute returns.
			httpclient.execute(httppost);
			httpclient.getConnectionManager().shutdown();

		} catch (Exception e) {
			Log.e("Fail 1", e.toString());
		}
		return null;
	}

	protected void onReportSent(InputStream stream){		
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// Works with any String[], including the empty one that ReportConfirmListener passes,
		// because sendReport does not use its arguments.
		return sendReport((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object arg0) {
		onReportSent((InputStream) arg0);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	// End of class
}
