/*
 * Closes the report confirmation dialog when its negative button is pressed, so no report is sent.
 */
package ir.pririvik.jokbazar;

import android.content.DialogInterface;

class ReportCancelListener implements DialogInterface.OnClickListener {

		final ReportClickListener reportClick;

		ReportCancelListener(ReportClickListener reportClick) {
			this.reportClick = reportClick;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
		
	}
