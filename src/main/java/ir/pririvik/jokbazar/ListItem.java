/*
 * Contract for rows of a MixedAdapter: a view type ordinal, plus a method that builds or recycles
 * the row's view.
 */
package ir.pririvik.jokbazar;

import android.view.LayoutInflater;
import android.view.View;

public interface ListItem
{
	public abstract int getViewType();

	public View getView(LayoutInflater inflater, View convertView);
}
