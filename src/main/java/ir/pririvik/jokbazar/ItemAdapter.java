/*
 * Array adapter whose elements are SearchRow objects that build their own views. Each row supplies
 * both its view type and its view, and the list is told to expect as many view types as ItemType3
 * has constants, which is two.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class ItemAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    public ItemAdapter(Context context, List objects) {
        // Resource id 0 is passed because getView is overridden and the default layout is never
        // used.
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        SearchRow item = (SearchRow) getItem(position);
        return item.getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return a value below this count, so each SearchRow's type has to be
        // 0 or 1.
        return ItemType3.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchRow item = (SearchRow) getItem(position);
        return item.createView(inflater, convertView);
    }
}
