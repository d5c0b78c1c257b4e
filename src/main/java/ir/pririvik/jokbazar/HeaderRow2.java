/*
 * Header row for the TopUser list under the Row contract. It reports the HEADER_ITEM ordinal of
 * ItemViewType2 as its view type and returns a list_jok view, inflating one only when no view is
 * passed in for reuse.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

@SuppressLint("InflateParams")
public class HeaderRow2 implements Row
{
    final TopUser topUser;
        
    public HeaderRow2(TopUser topUser, String headerText)
    {
        this.topUser = topUser;
    }

    @Override
    public int getViewType()
    {
        return ItemViewType2.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView)
    {
        View view;
        
        if (convertView == null)
        {
            // Inflated with no parent, so the layout's root layout parameters are not applied.
            view = inflater.inflate(R.layout.list_jok,null);

        }
        else
        {
            view = convertView;

        }
        return view;
    }
}
