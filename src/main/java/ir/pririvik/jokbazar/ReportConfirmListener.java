/*
 * Runs when a report is confirmed: it closes the dialog and checks connectivity. Only when online
 * does it store the comment id in Comment.reportId, replace the comment text with a status message
 * and start a ReportSender.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;
import android.widget.TextView;

import myutil.ConnectionChecker;

class ReportConfirmListener implements DialogInterface.OnClickListener {

		final ReportClickListener reportClick;
		private final TextView statusView;

		ReportConfirmListener(ReportClickListener reportClick, TextView text_content) {
			this.reportClick = reportClick;
			statusView = text_content;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();

			new ConnectionChecker(Comment.context);
			if (ConnectionChecker.isOnline()) {
				Comment.reportId = reportClick.item.id;
				statusView.setText("ارسال جهت بررسی گزارش تخلف !");
				// *********** sending the request ********
				ReportSender reportSender = new ReportSender();
				// Comment.reportId is set above before execute, since the sender reads it from
				// there; the empty String[] passes the cast in doInBackground.
				reportSender.execute(new String[0]);
			}
		}

	}
