/*
 * Holds one post in the Search results list and fills a reused or freshly inflated list_jok view
 * with its text, relative date, author, avatar, read color, score and comment count. In search
 * mode 0 the query is highlighted in red. It attaches separate listeners for the avatar, row,
 * vote, copy, share, favorite and comment clicks, each holding this row, so they act on the post's
 * current fields. The vote buttons and the score text are hidden at the end.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("InflateParams")
public class PostRow implements SearchRow {

    final Search owner;

    /**
     * These fields are package-visible so listeners can read or change them; for example,
     * PostClickListener uses postId and readFlag, and PostImageClickListener uses userId.
     */
    int postId;
     int userId;
    String content;
    private String author;
    private String imageUrl;
    private String dateText;
    int score;
    int favorite;
    int readFlag;
    private int vipFlag;
    int commentCount;


    /**
     * Stores the post fields. readFlag 0 means unread, and favorite and vipFlag pick the icons in
     * createView.
     */
    public PostRow(Search search, int postCatId, int postId, int rowId, int userId, String authorName, String imageUrl, String content, String dateText, int score, String state, int favorite, int readFlag, int vipFlag, int commentCount) {
        this.owner   = search ;

        this.postId = postId;
        this.userId = userId;
        this.author = authorName;
        this.imageUrl = imageUrl;
        this.content = content;
        this.dateText = dateText;
        this.score = score;
        this.favorite = favorite;
        this.readFlag = readFlag;
        this.vipFlag = vipFlag;
        this.commentCount = commentCount;
    }

    @Override
    public int getViewType() {
        return ItemType3.LIST_ITEM.ordinal();
    }

    @Override
    public View createView(LayoutInflater inflater, View convertView) {
        View rowView = convertView;
        // Views are recycled, so every per-post setting below is made in both branches; otherwise
        // an earlier post's color or icon would show through.
        if (rowView == null)
            rowView = inflater.inflate(R.layout.list_jok, null);

        TextView contentText = (TextView) rowView.findViewById(R.id.text_content_list_jok);
        TextView contentDate = (TextView) rowView.findViewById(R.id.text_date_list_jok);
        TextView contentAuther = (TextView) rowView.findViewById(R.id.text_author_list_jok);
        TextView contentScore = (TextView) rowView.findViewById(R.id.text_score_list_jok);
        ImageView contentImage = (ImageView) rowView.findViewById(R.id.image_logo_list_joke);
        LinearLayout rowLayout = (LinearLayout) rowView.findViewById(R.id.Liner_main_list_jok);
        Button likeButton = (Button) rowView.findViewById(R.id.btn_like_list_jok);
        Button dislikeButton = (Button) rowView.findViewById(R.id.btn_dislike_list_jok);
        Button favoriteButton = (Button) rowView.findViewById(R.id.btn_fav_list_jok);
        Button copyButton = (Button) rowView.findViewById(R.id.btn_copy_list_jok);
        Button sharedButton = (Button) rowView.findViewById(R.id.btn_share_list_jok);
        Button commentButton = (Button) rowView.findViewById(R.id.btn_cm_list_jok);

        contentText.setText(this.content);
        // Highlight the searched text in red
        if (MainActivity.searchMode == 0) {
            // Wraps the query in a font tag and parses the text as HTML. Content "ab cd" with
            // query "cd" becomes "ab <font color='#EE0000'>cd</font>". Every occurrence is
            // replaced, and only exact-case matches.
            String replacement = "<font color='#EE0000'>" + MainActivity.searchQuery + "</font>";
            String currentText = contentText.getText().toString();
            currentText = currentText.replace(MainActivity.searchQuery, replacement);
            contentText.setText(Html.fromHtml(currentText));
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date postDate = null;
        try {
            // A date that fails to parse leaves postDate null, and that null is passed to
            // formatAgo.
            postDate = sdf.parse(this.dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        contentDate.setText(new myutil.TimeAgoFormatter(this.owner.context).formatAgo(postDate));

        contentAuther.setText(this.author);
        this.owner.imageLoader.DisplayImage(this.imageUrl, contentImage);
        // The background follows readFlag. PostClickListener sets it to 1, so a rebuilt view keeps
        // the read color.
        if (this.readFlag == 0) {
            rowLayout.setBackgroundColor(owner.getResources().getColor(R.color.back_listjok));
        } else {
            rowLayout.setBackgroundColor(owner.getResources().getColor(R.color.back_listjokRead));
        }
        // A negative score is reset to 0 in the field itself, not only in the label.
        if (score < 0)
            this.score = 0;
        // The score is shown as the favorite button's text.
        favoriteButton.setText("" + score);
        commentButton.setText(this.commentCount + "");

        if (this.favorite == 0) {
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfav, 0);
        } else {
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fav, 0);
        }

        if (this.vipFlag == 1) {
            contentAuther.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip, 0, 0, 0);
        } else {
            contentAuther.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // New listeners are created on every call and replace those left from the view's previous
        // post.
        contentImage.setOnClickListener(new PostImageClickListener(this));
        rowLayout.setOnClickListener(new PostClickListener(this, rowLayout));
        likeButton.setOnClickListener(new VoteUpListener(this, contentScore));
        dislikeButton.setOnClickListener(new VoteDownListener(this, contentScore));
        copyButton.setOnClickListener(new CopyClickListener(this));
        sharedButton.setOnClickListener(new ShareClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this, favoriteButton));
        commentButton.setOnClickListener(new CommentClickListener2(this));
        new myutil.TypefaceApplier().applyTypeface(this.owner.context, rowView);
        contentText.setTextSize(Splash.fontSize);


        // These are hidden after setup, so their listeners stay attached but the gone views can't
        // be tapped.
        likeButton.setVisibility(View.GONE);
        dislikeButton.setVisibility(View.GONE);
        contentScore.setVisibility(View.GONE);


        return rowView;
    }

}
