/*
 * A header list row that inflates the shared list_jok row layout, reusing a recycled view when one
 * is given. It binds no data to that view.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

@SuppressLint("InflateParams")
public class HeaderItem implements ListRow {
 
	final Message message;
	
	public HeaderItem(Message mps,String label) {
		 this.message=mps;
	
	}

	@Override
	public int getViewType() {
	return ItemType2.HEADER_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_jok , null);
		}
		return view;
	}
	

	
 
}
