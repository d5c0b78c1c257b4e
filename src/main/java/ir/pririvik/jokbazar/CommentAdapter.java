/*
 * Feeds RowProvider rows to a list view and passes both the view type and the row view to each
 * item, along with this adapter's inflater. getViewTypeCount returns the number of ItemType4
 * constants (2), so every row's getViewType must return an ordinal below that.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class CommentAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    public CommentAdapter(Context context, List objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return ((RowProvider) getItem(position)).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return ItemType4.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ((RowProvider) getItem(position)).getView(inflater, convertView);
    }
}
