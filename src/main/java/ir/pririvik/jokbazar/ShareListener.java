package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

/**
 * Share button of a main-list row: sends the joke text to another app.
 */
class ShareListener implements android.view.View.OnClickListener {
	final JokItem item;
	ShareListener(JokItem it){
		this.item=it;
	}

	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, item.content);
		item.activity.startActivity(intent);
	}

}
