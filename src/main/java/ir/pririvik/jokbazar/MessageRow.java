/*
 * Holds one chat message of the RetailMessage conversation list. Each createView call inflates a
 * fresh bubble layout, one for the current user's messages and another for the other side. It
 * sizes the bubble to three quarters of the screen width and fills in the text, the relative time
 * and the sender image. Clicking the image opens the sender's profile through
 * MessageRowClickListener.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("InflateParams")
public class MessageRow implements ListRow2 {

    final RetailMessage owner;
    int appCode;
    int messageId;
    int senderId;
    int receiverId;
    int threadId;
    int removeFlag;
    int readFlag;
    int readCount;
    String senderName;
    String imageUrl;
    String content;
    String dateText;

    /**
     * Stores the message fields as given. senderId later decides the layout and which profile
     * opens when the image is clicked.
     */
    public MessageRow(RetailMessage retailMessage, int appCode, int messageId, int senderId, int receiverId, String senderName, String imageUrl, String content, String dateText, int threadId, String msgState, int removeFlag, int readFlag, int readCount) {
        this.owner = retailMessage;
        this.appCode = appCode;
        this.messageId = messageId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.threadId = threadId;
        this.removeFlag = removeFlag;
        this.readFlag = readFlag;
        this.readCount = readCount;
        this.senderName = senderName;
        this.imageUrl = imageUrl;
        this.content = content;
        this.dateText = dateText;
    }

    @Override
    public int getViewType() {
        return RowType.LIST_ITEM.ordinal();
    }

    @Override
    public View createView(LayoutInflater inflater, View view) {
        // Own messages and the friend's messages use different bubble layouts
        if (this.senderId == Splash.userId) {
            // The recycled view passed in is never reused; a new one is inflated on each call, so
            // a view of the other layout is never shown.
            view = inflater.inflate(R.layout.list_retailmessage_user, null);
        } else {
            view = inflater.inflate(R.layout.list_retailmessage_friend, null);
        }
        TextView contentView = (TextView) view.findViewById(R.id.text_content_list_jok);
        TextView dateView = (TextView) view.findViewById(R.id.text_date_list_jok);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_logo_list_joke);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rel_retail_msg);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.owner.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The bubble takes three quarters of the screen width
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // The division happens first: on a 1080-pixel screen, 1080/4 gives 270, times 3 gives 810.
        layoutParams.width = (width / 4) * 3;
        relativeLayout.setLayoutParams(layoutParams);
        contentView.setText(this.content);
        // If dateText doesn't match yyyy-MM-dd HH:mm:ss, the parse error is only printed and date
        // is still null when it reaches formatAgo.
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = simpleDateFormat.parse(this.dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateView.setText(new myutil.TimeAgoFormatter(this.owner.context).formatAgo(date));
        // The owner's shared imageLoader puts the sender image into the view.
        this.owner.imageLoader.DisplayImage(this.imageUrl, imageView);
        imageView.setOnClickListener(new MessageRowClickListener(this));
        new myutil.TypefaceApplier().applyTypeface(this.owner.context, view);
        // Applied last, and to the content text only.
        contentView.setTextSize(Splash.fontSize);
        return view;
    }
}
