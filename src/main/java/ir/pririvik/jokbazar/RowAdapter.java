/*
 * Adapter for lists of ListRow2 items: each row reports its own view type and builds its own view
 * from the shared inflater and the recycled view. ListView recycles views by these type numbers,
 * which come from RowType ordinals.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class RowAdapter extends ArrayAdapter {

    private LayoutInflater inflater;

    public RowAdapter(Context context, List list) {

        super(context, 0, list);
        this.inflater = LayoutInflater.from(context);


    }

    public int getItemViewType(int i) {

        return ((ListRow2) getItem(i)).getViewType();
    }

    public View getView(int i, View view, ViewGroup viewGroup) {

        return ((ListRow2) getItem(i)).createView(this.inflater, view);
    }

    @Override

    public int getViewTypeCount() {

        // Must cover every value that getViewType returns. RowType has two values, so the types
        // are 0 and 1.
        return RowType.values().length;
    }

}
