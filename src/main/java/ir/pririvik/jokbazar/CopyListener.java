/*
 * Copies a post's text to the system clipboard through the older android.text ClipboardManager,
 * then confirms with a short toast.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyListener implements android.view.View.OnClickListener{
	final JokItem item;
	CopyListener(JokItem it){
		this.item=it;
	}

	@Override
	public void onClick(View arg0)
	{
		ClipboardManager clipboard = (ClipboardManager) item.activity.appContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard service is reached through the activity's appContext, so item.activity
		// must be set before a tap.
		clipboard.setText(item.content);
		Toast toast = Toast.makeText(item.activity.appContext,
				"در حافظه کپی شد", Toast.LENGTH_SHORT);
		toast.show();
	}
	
}
