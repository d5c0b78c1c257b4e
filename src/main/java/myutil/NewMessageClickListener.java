/*
 * Handles a click on the new-message dialog: it opens the Message activity from
 * ServiceStarter.context with the extra "update" set to false, then dismisses the dialog it was
 * given.
 */
package myutil;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import ir.pririvik.jokbazar.Message;

////////////////////// ClickListener//////////////////////////
class NewMessageClickListener implements View.OnClickListener {
	final MessageSyncTask owner;
	private final Dialog dialog;

	NewMessageClickListener(MessageSyncTask messageSyncTask, Dialog dialog) {
		owner = messageSyncTask;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ServiceStarter.context, Message.class);
		intent.putExtra("update", false);
		ServiceStarter.context.startActivity(intent);

		dialog.dismiss();
	}
}
