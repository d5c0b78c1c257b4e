/*
 * Marks a post read when its row is tapped. It saves post_read 1, sets the item's read flag so
 * later binds keep it, and switches the row to the read background.
 */
package ir.pririvik.jokbazar;

import android.content.ContentValues;
import android.view.View;
import android.widget.LinearLayout;

class ReadMarkListener implements android.view.View.OnClickListener{
	final JokItem item;
	ReadMarkListener(JokItem it,LinearLayout ln){
		this.item=it;
		
		this.layout = ln;
	}
	
	
	private final LinearLayout layout;
	@Override
	public void onClick(View arg0)
	{
		ContentValues updatedValues = new ContentValues();
		updatedValues.put("post_read", 1);
		item.activity.jokDatabase.updatePostById(updatedValues, item.postId);
		item.read=1;
		layout.setBackgroundColor(item.activity.getResources()
				.getColor(R.color.back_listjokRead));
	}
}
