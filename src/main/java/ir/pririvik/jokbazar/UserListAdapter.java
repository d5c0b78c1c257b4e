/*
 * ArrayAdapter that hands view creation to each Row: type and view come from the item itself. The
 * type count is the number of ItemViewType2 values, so each row's type must be an ordinal below
 * that count for recycling to work.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class UserListAdapter extends ArrayAdapter<Row> {
    private LayoutInflater inflater;

    public UserListAdapter(Context context, List<Row> objects) {
        // Resource id 0 is passed because getView never uses ArrayAdapter's own layout.
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        Row r = this.getItem(position);
        return r.getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row r = this.getItem(position);
        return r.getView(inflater, convertView);
    }

    @Override
    public int getViewTypeCount() {
        return ItemViewType2.values().length;

    }
}
