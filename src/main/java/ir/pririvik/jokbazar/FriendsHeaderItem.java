/*
 * Header row for a MixedAdapter list: it reports HEADER_ITEM as its view type and inflates the
 * list_jok layout only when no recycled view is given.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

@SuppressLint("InflateParams")
public class FriendsHeaderItem implements ListItem
{
	final FriendsList friendsList;

	public FriendsHeaderItem(FriendsList friendsList, String string)
	{
		super();
		this.friendsList = friendsList;
	}

	@Override
	public int getViewType()
	{
		return ItemType.HEADER_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView)
	{
		// The header is never bound to any data, so a recycled view is returned unchanged.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_jok,
					null);
		}
		return convertView;
	}
}
