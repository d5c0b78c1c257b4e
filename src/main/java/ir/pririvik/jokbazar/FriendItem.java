/*
 * One row of the friends list: it holds a user's id, gold, name and image address, and builds or
 * recycles a row view showing the name and image. MixedAdapter calls getView with the recycled
 * view, and a click on the row goes to FriendItemClickListener, which reads userId and the owning
 * list's context.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("InflateParams")
public class FriendItem implements ListItem
{
	final FriendsList list;

	int userId;

	int gold;

	String author;

	String imageUrl;

	public FriendItem(FriendsList friendsList, int user_id, String author_name,
			String user_image, int user_gold)
	{
		super();
		this.list = friendsList;
		userId = user_id;
		gold = user_gold;
		author = author_name;
		imageUrl = user_image;
	}

	@Override
	public int getViewType()
	{
		return ItemType.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView)
	{
		View view;
		// A recycled row is reused as is; inflation happens only on first use, with a null parent
		// so no parent layout params are attached.
		if (convertView == null)
		{
			view = inflater.inflate(R.layout.list_friend, null);
		}
		else
		{
			view = convertView;
		}
		TextView authorView = (TextView) view
				.findViewById(R.id.text_author_list_jok);
		ImageView logoView = (ImageView) view
				.findViewById(R.id.image_logo_list_joke);
		TextView scoreView = (TextView) view
				.findViewById(R.id.text_list_friend_score);
		// The shared row layout has a score field, which this row hides.
		scoreView.setVisibility(View.GONE);
		authorView.setText(author);
		FriendsList.imageLoader.DisplayImage(imageUrl, logoView);
		// Font size comes from the static Splash setting loaded at startup, so rows follow the
		// user's saved size.
		authorView.setTextSize(Splash.fontSize);
		view.setOnClickListener(new FriendItemClickListener(this));
		new myutil.TypefaceApplier().applyTypeface(list.context, view);
		return view;
	}
}
