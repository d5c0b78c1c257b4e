/*
 * Header row for the RetailMessage list. It reports the header view type and reuses the recycled
 * view or inflates the list_jok layout, filling in no data.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

@SuppressLint("InflateParams")
public class HeaderRow implements ListRow2 {

    final RetailMessage owner;
    public HeaderRow(RetailMessage retailMessage, String label) {
        this.owner  = retailMessage ;


    }

    @Override
    public int getViewType() {

        return RowType.HEADER_ITEM.ordinal();

    }

    @Override
    public View createView(LayoutInflater inflater, View convertView) {

        View view = convertView;


        // Only a null convertView leads to inflation; a recycled view is returned as it is.
        if (convertView == null)
            view = inflater.inflate(R.layout.list_jok, null);
        return view;


    }

}
