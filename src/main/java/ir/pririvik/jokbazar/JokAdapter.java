/*
 * Array adapter that lets each list entry build its own row, casting every entry to
 * ItemViewFactory to get its view type and its view.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class JokAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	
	public JokAdapter(Context context, List items) {
	// Resource id 0 is passed because getView is overridden and never uses the superclass's
	// layout.
	super(context, 0, items);
	inflater = LayoutInflater.from(context);
	
	}
	
	@Override
	public int getItemViewType (int position){
		ItemViewFactory item = (ItemViewFactory) getItem(position);
	return item.getViewType();
	}
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	ItemViewFactory item = (ItemViewFactory) getItem(position);
	return item.getView(inflater, convertView);
	}
	
	@Override
	public int getViewTypeCount() {
	// Returns 2. Android requires every getItemViewType result to lie in 0..1, which holds for
	// JokItem's LIST_ITEM ordinal 0.
	return ItemViewType.values().length;
	}

	
}
