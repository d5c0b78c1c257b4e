/*
 * Feeds a list with one row per string in items, each showing the text after two spaces and, on
 * its right, the icon at the same index of the About screen's appIcons array. Rows are inflated
 * once and then reused through a TextHolder kept as the view tag. Two static fields of About,
 * lastShownPosition and slideSide, carry over from call to call and decide which rows slide in and
 * from which side. Each row's click goes to an AboutItemClickListener built with that row's
 * position.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import myutil.TypefaceApplier;

public class AboutAdapter extends BaseAdapter {

    /**
     * Source of the per-row icon ids; appIcons must hold at least as many entries as items, since
     * both are read at the same index.
     */
    final About about;
    public String[] items;
    private LayoutInflater inflater;
    public Context context;

    public AboutAdapter(About about, Context context, String[] items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.about = about;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"SdCardPath", "InflateParams", "ResourceAsColor"})
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final TextHolder holder;

        // Only a newly inflated view gets a holder and the typeface; a reused view already has
        // both from when it was first built.
        if (view == null) {
            view = inflater.inflate(R.layout.list_group, null);
            holder = new TextHolder();
            holder.label = (TextView) view.findViewById(R.id.lblListHeader);
            new TypefaceApplier().applyTypeface(context, view);
            view.setTag(holder);
        } else {
            holder = (TextHolder) view.getTag();
        }

        holder.label.setText("  " + items[i]);
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                about.appIcons[i], 0);

        // rows appearing further down slide in, alternating from right and left
        if (i > About.lastShownPosition) {
            // Start of the x offset as a fraction of the row's own width: 1 starts one width to
            // the right, -1 one width to the left, and both end at 0.
            Float direction = 0.0f;

            // From 1 or 2 the value goes 1, 2, 1, 2 (1 becomes 2, 2 drops back to 1), so rows
            // slide in from the right and from the left in turn.
            if (About.slideSide == 1) {
                direction = 1.0f;
                About.slideSide++;
            } else {
                direction = -1.0f;
                About.slideSide--;
            }

            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, direction,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(600);
            view.startAnimation(animation);
        }

        // Stored for every row, so scrolling back up to a lower index plays no animation.
        About.lastShownPosition = i;

        // Set on every bind so that a reused view reports the position it shows now.
        view.setOnClickListener(new AboutItemClickListener(this, i));
        return view;
    }
}
