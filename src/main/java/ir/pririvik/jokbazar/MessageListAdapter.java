/*
 * Feeds a ListView from a list of ListRow objects and hands view creation and view-type choice to
 * each row. Every element must be a ListRow, or the casts in getItemViewType and getView throw
 * ClassCastException. getView ignores the resource ID 0 passed to the superclass, because each row
 * inflates its own layout.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class MessageListAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	
	public MessageListAdapter(Context context, List objects) {
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getItemViewType(int position){
		ListRow item = (ListRow) getItem(position);
		return item.getViewType();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListRow item = (ListRow) getItem(position);
		// convertView is passed through so a row can reuse a recycled view of the same type
		// instead of inflating a new one.
		return item.getView(inflater, convertView);
	}
	
    @Override
    public int getViewTypeCount() {
       return ItemType2.values().length;
    }

}
