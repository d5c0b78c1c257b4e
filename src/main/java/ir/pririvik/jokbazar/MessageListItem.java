/*
 * Holds one message's data and draws it as a list row for MessageListAdapter. getView reuses or
 * inflates the row layout, then fills in the content, relative time, author and image, and colours
 * the row by its read state. It also attaches fresh click listeners bound to this item.
 * ItemClickListener later sets readFlag to 1, which getView reads on the next draw.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("InflateParams") public class MessageListItem implements ListRow {

	/**
	 * readFlag is 0 for unread. Any other value is drawn as read.
	 */
	int messageId, userId, altUserId, threadId, removeFlag, readFlag, rowId;
	int senderGold;
	String dateText, content, imageUrl, author;

	/**
	 * The state argument is accepted but not stored. Every other argument is kept as given, with
	 * no null or range checks.
	 */
	public MessageListItem( int senderGold, int msgId, int userId, int altUserId, String author, String imageUrl, String content, String dateText, int threadId, String state, int removeFlag, int readFlag, int rowId) {

        this.senderGold = senderGold;
        this.messageId = msgId;
        this.userId = userId;
        this.altUserId = altUserId;
        this.threadId = threadId;
        this.removeFlag = removeFlag;
        this.readFlag = readFlag;
        this.rowId = rowId;
		this.author = author;
		this.imageUrl = imageUrl;
		this.content = content;
		this.dateText = dateText;
	}

	@Override
	public int getViewType() {
		// Always 0, so every MessageListItem shares one recycled-view pool in the adapter.
		return ItemType2.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View v) {
		// A non-null v is a recycled row, so only its contents are rebound below.
		if (v == null) {
			v = inflater.inflate(R.layout.list_message, null);
		}

		LinearLayout rowLayout;

		TextView txtContent,txtDate, txtAuthor;
		Button btnReport;
		ImageView imgLogo;


		txtContent = (TextView) v.findViewById(R.id.text_content_list_jok);
		txtDate = (TextView) v.findViewById(R.id.text_date_list_jok);
		txtAuthor = (TextView) v.findViewById(R.id.text_author_list_jok);
		imgLogo = (ImageView) v.findViewById(R.id.image_logo_list_joke);
		rowLayout = (LinearLayout) v.findViewById(R.id.Liner_main_list_jok);
		btnReport = (Button) v.findViewById(R.id.btn_report_cm);

		// The report button in the shared layout is hidden for message rows.
		btnReport.setVisibility(View.GONE);

		txtContent.setText(content);

		// Expects text such as "2015-03-04 10:20:30". If parsing fails, the stack trace is printed
		// and date stays null, and null is then passed to formatAgo.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = simpleDateFormat.parse(dateText);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		txtDate.setText(new myutil.TimeAgoFormatter(Message.context).formatAgo(date));

		txtAuthor.setText(author);

		Message.imageLoader.DisplayImage(imageUrl, imgLogo);

		// Unread rows get a lighter background
		if (readFlag == 0)
			rowLayout.setBackgroundColor(Color.parseColor("#aaEBEBE0"));
		else
			rowLayout.setBackgroundColor(Color.parseColor("#eeEBEBE0"));

		// New listeners are attached on every bind. This keeps a recycled view pointing at the
		// item it now shows rather than a previous one.
		imgLogo.setOnClickListener(new ItemImageClickListener(this));

		rowLayout.setOnClickListener(new ItemClickListener(this, rowLayout));

		// The typeface is applied to the whole row view after its texts are set.
		new myutil.TypefaceApplier().applyTypeface(Message.context, v);

		// Set last, so Splash.fontSize overrides the content text size from the layout. The date
		// and author keep their layout sizes.
		txtContent.setTextSize(Splash.fontSize);

		return v;
	}

}
