/*
 * Holds one post's data and binds it into a recycled list_jok row. Each bind attaches a fresh set
 * of listeners, and each listener keeps a reference to this item. The listeners change score,
 * favorited and read in place, so later binds of the same item show the updated state. Shared
 * state comes from the owning MainActivity (its context, image loader, database and resources) and
 * from static Splash settings.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import myutil.TimeAgoFormatter;
import myutil.TypefaceApplier;

@SuppressLint("InflateParams")
public class JokItem implements ItemViewFactory{
	 
	
	 String content;
 private String  date;
 private String  author;
 private String  avatarUrl;
 /**
  * read is 0 for unread, and ReadMarkListener sets it to 1; the row background is chosen from it
  * on every bind.
  */
 int read,postId;

 int userId;
 /**
  * Raised and lowered by the vote and favorite listeners; getView clamps a negative value to 0 in
  * place.
  */
 int score;
 /**
  * 0 shows the unfav icon; any other value shows the fav icon.
  */
 int favorited;
 final MainActivity activity;
 private int vip;
 int commentCount;
 
	public JokItem(MainActivity activity, int cid, int postId, int rowId,
			int userId, String username, String userImage, String jokContent, String jokDate,
			int jokScore, String jokState, int fav, int read, int vip, int comCount) {
		
		this.activity = activity;
		this.postId = postId;
		this.userId = userId;
		this.author = username;
		this.avatarUrl = userImage;
		this.content = jokContent;
		this.date = jokDate;
		this.score = jokScore;
		this.favorited = fav;
		this.read = read;
		this.vip = vip;
		this.commentCount = comCount;
		
		
		

	}

	


	@Override
	public int getViewType() {
		return ItemViewType.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
View view = convertView;
		
		// Every widget touched below is rebound, so a reused row carries nothing over from the
		// post it showed before.
		if (view == null) {
			view = inflater.inflate(R.layout.list_jok, null);
			
		}
	
		TextView contentText =(TextView)view.findViewById(R.id.text_content_list_jok);
		TextView dateText =(TextView)view.findViewById(R.id.text_date_list_jok);
		TextView authorText =(TextView)view.findViewById(R.id.text_author_list_jok);
		final TextView scoreText =(TextView)view.findViewById(R.id.text_score_list_jok);
		ImageView avatarImage =(ImageView)view.findViewById(R.id.image_logo_list_joke);
		LinearLayout mainLiner =(LinearLayout)view.findViewById(R.id.Liner_main_list_jok);
		Button buttonLike =(Button)view.findViewById(R.id.btn_like_list_jok);
		Button buttonDislike = (Button)view.findViewById(R.id.btn_dislike_list_jok);
		Button buttonFav = (Button)view.findViewById(R.id.btn_fav_list_jok);
		Button buttonCopy = (Button)view.findViewById(R.id.btn_copy_list_jok);
		Button buttonShare = (Button)view.findViewById(R.id.btn_share_list_jok);
		Button buttonCom = (Button)view.findViewById(R.id.btn_cm_list_jok);
		
		contentText.setText(content);						
		// Dates are expected as year-month-day hour:minute:second. A string that does not match
		// leaves datetime null, and that null is passed on to formatAgo.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		Date datetime = null;
		try {
		    datetime= format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		TimeAgoFormatter taf = new TimeAgoFormatter(activity.appContext);
		dateText.setText(taf.formatAgo(datetime));
		authorText.setText(author);		
		activity.imageLoader.DisplayImage(avatarUrl, avatarImage);
		if(read==0)
			mainLiner.setBackgroundColor(activity.getResources()
					.getColor(R.color.back_listjok));
		else
			mainLiner.setBackgroundColor(activity.getResources()
					.getColor(R.color.back_listjokRead));
		
		// Clamping writes back to score, so a post at -2 shows 0 and later votes start counting
		// from 0.
		if(score < 0)
			score = 0;
		buttonFav.setText(score+"");
		buttonCom.setText(commentCount+"");
		if(favorited == 0)
			buttonFav.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.unfav, 0);
		else
			buttonFav.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fav,
					0);
		// Only a vip value of 1 adds the icon. The else clears it so a recycled row from a vip
		// author does not keep it.
		if(vip ==1)
			authorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip, 0, 0, 0);
		else
			authorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		
        
		
		
		// New listeners are created on each bind so they point at this item, not at the previous
		// owner of a recycled row.
		avatarImage.setOnClickListener(new AvatarClickListener(this));
		
		mainLiner.setOnClickListener(new ReadMarkListener(this, mainLiner));
		
		buttonLike.setOnClickListener(new UpvoteListener(this, scoreText));
		
		buttonDislike.setOnClickListener(new DownvoteListener(this, scoreText));
		
		
		buttonCopy.setOnClickListener(new CopyListener(this));
		
		buttonShare.setOnClickListener(new ShareListener(this));
		
		buttonFav.setOnClickListener(new FavoriteListener(this, buttonFav));
		
		buttonCom.setOnClickListener(new CommentClickListener(this, buttonCom));
		
		// The content text size is set after the typeface pass, using Splash.fontSize.
		new TypefaceApplier().applyTypeface(activity.appContext, view);
		contentText.setTextSize(Splash.fontSize);
		// The like and dislike buttons and the score text are hidden after getting their
		// listeners. In this row, the favorite button is where a score is shown and raised.
		buttonLike.setVisibility(View.GONE);
		buttonDislike.setVisibility(View.GONE);
		scoreText.setVisibility(View.GONE);
	
		return view;
	}




}
