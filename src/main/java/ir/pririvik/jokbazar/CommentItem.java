/*
 * Holds one comment's data and binds it into a list row for CommentAdapter. getView reuses the
 * recycled view when one is passed and otherwise inflates list_message. It then fills in the
 * content, a relative time derived from the date string, the author name, and the logo image
 * loaded through Comment.imageLoader. Click listeners for the logo (AuthorClickListener) and the
 * report button (ReportClickListener) are created on every bind, so a recycled row always acts on
 * the comment it now shows.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import myutil.TimeAgoFormatter;
import myutil.TypefaceApplier;

@SuppressLint("InflateParams")
public class CommentItem implements RowProvider {

	String content;
	String author;
	String date;
	int gold;
	int id;
	int userId;
	String imageUrl; 
	public CommentItem(final int id, final String author, final String imageUrl, final int gold, 
			final String date, final String content, final int userId) {
		this.id = id;
		this.author = author;
		this.imageUrl = imageUrl;
		this.gold = gold;
		this.content = content;
		this.date = date;
		this.userId = userId;
	}

	@Override
	public int getViewType() {
		return ItemType4.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_message, null); 
		}

		// initializing elements
		TextView text_content = (TextView) view.findViewById(R.id.text_content_list_jok);
		TextView text_date = (TextView) view.findViewById(R.id.text_date_list_jok);
		TextView text_author = (TextView) view.findViewById(R.id.text_author_list_jok);
		ImageView image_logo = (ImageView) view.findViewById(R.id.image_logo_list_joke);
		Button btn_report = (Button) view.findViewById(R.id.btn_report_cm);
		
		// filling the list
		text_content.setText(content);
		// The date string must match this pattern: a four-digit year, a dash-separated date, a
		// space and 24-hour time. If parsing fails, the exception is printed and date2 stays null,
		// and that null is still passed to formatAgo below.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date2 = null;
		try {
			date2 = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		text_date.setText(new TimeAgoFormatter(Comment.context).formatAgo(date2));
		text_author.setText(author);
		Comment.imageLoader.DisplayImage(imageUrl, image_logo);

		// on click listener for logos
		image_logo.setOnClickListener(new AuthorClickListener(this));

		// on click listener for report buttons
		btn_report.setOnClickListener(new ReportClickListener(this, text_content));
        
        
		// Typeface and font size are applied again on each bind, so a reused view picks up the
		// current Splash.fontSize.
		new TypefaceApplier().applyTypeface(Comment.context, view);
        text_content.setTextSize(Splash.fontSize);
        
		return view;
	}

	/// end of class
}
