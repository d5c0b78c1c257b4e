/*
 * ArrayAdapter whose entries are ListItem objects: at each position the item supplies its view
 * type and builds or recycles its own row, with one view type per ItemType value.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class MixedAdapter extends ArrayAdapter
{
	private LayoutInflater inflater;

	public MixedAdapter(Context context, List objects)
	{
		// Resource id 0 is passed because the overridden getView bypasses ArrayAdapter's own
		// inflation.
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
	}

	public int getItemViewType(int position)
	{
		return ((ListItem) getItem(position)).getViewType();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ListItem item = (ListItem) getItem(position);
		return item.getView(inflater, convertView);
	}

	public int getViewTypeCount()
	{
		return ItemType.values().length;
	}
}
