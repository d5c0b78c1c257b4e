/*
 * Shows a confirmation dialog when a comment's report button is pressed. The positive button gets
 * a ReportConfirmListener holding this listener and the comment's text view, so it can reach the
 * comment id through item and write a status into that view.
 */
package ir.pririvik.jokbazar;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class ReportClickListener implements View.OnClickListener {
		final CommentItem item;
		private final TextView text_content;

		ReportClickListener(CommentItem item, TextView text_content) {
			this.item = item;
			this.text_content = text_content;
		} 

		@Override
		public void onClick(View v) {
			AlertDialog.Builder popup = new AlertDialog.Builder(Comment.context);
			popup.setTitle("گزارش تخلف");
			popup.setMessage("آیا از گزارش تخلف این دیدگاه اطمینان دارید؟");
			popup.setIcon(R.drawable.report);
			popup.setPositiveButton("بله گزارش میدهم",
					new ReportConfirmListener(this, text_content));
			popup.setNegativeButton("بیخیال",
					new ReportCancelListener(this));
			popup.show();
		}

	}
