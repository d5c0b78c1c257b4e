/*
 * Represents one user in the top-user list. It holds the user's id, name, image URL, VIP flag,
 * score and star state. It builds or refills its list view: the name with a VIP badge, the score
 * with a star icon below it, and an avatar loaded through TopUser.imageLoader. A click on the row
 * opens that user's panel.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("InflateParams")
public class UserListItem implements Row{
    final TopUser owner;
    String imageUrl;
    String userName;
    String state;
    int score;
    int userId;
    /**
     * 1 marks a VIP; any other value shows no badge.
     */
    int isVip;

    public UserListItem(TopUser owner, int uid, String name, String url, int vip, int score, String state) {
        this.owner = owner;
        this.userId = uid;
        this.isVip = vip;
        this.userName = name;
        this.imageUrl = url;
        this.score = score;
        this.state = state;
    }

    @Override
    public int getViewType() {
        // Every UserListItem returns LIST_ITEM's ordinal, so all of them share one recycling pool.
        return (ItemViewType2.LIST_ITEM.ordinal());
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        View row = convertView;
        // A recycled convertView is refilled as is, so anything not reset below keeps the previous
        // row's value.
        if (row == null) {
            row = inflater.inflate(R.layout.list_friend, null);
        }
        TextView nw = (TextView) row.findViewById(R.id.text_author_list_jok);
        ImageView iw = (ImageView) row.findViewById(R.id.image_logo_list_joke);
        TextView sc = (TextView) row.findViewById(R.id.text_list_friend_score);
        nw.setText(userName);

        // Both branches set the drawable, so a view reused from a VIP row loses its badge.
        if (isVip == 1)
            nw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip, 0, 0, 0);
        else
            nw.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        sc.setText(String.valueOf(score) + " امتیاز");
        TopUser.imageLoader.DisplayImage(imageUrl, iw);

        // State is matched by equality, so at most one branch applies; "unregistered" and "star0"
        // share the star0 icon. Any other state leaves the recycled view's previous star icon in
        // place.
        if(state.equals("unregistered")){
            sc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.star0);
        }
        if(state.equals("star0")){
            sc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.star0);
        }
        if(state.equals("star1")){
            sc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.star1);
        }
        if(state.equals("star2")){
            sc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.star2);
        }
        if(state.equals("star3")){
            sc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.star3);
        }
        if(state.equals("star4")){
            sc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.star4);
        }
        if(state.equals("star5")){
            sc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.star5);
        }
        if(state.equals("star6")){
            sc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.star6);
        }
        // A new listener is attached on every bind, replacing the one left by the row that last
        // used this view.
        row.setOnClickListener(new UserItemClickListener(this));
        // The typeface is applied to the whole row first; the name's size is then set from
        // Splash.fontSize.
        new myutil.TypefaceApplier().applyTypeface(owner.context, row);
        nw.setTextSize(Splash.fontSize);
        return row;
    }
}
