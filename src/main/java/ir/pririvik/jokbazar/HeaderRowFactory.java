/*
 * Supplies a header row for a list: it reports the HEADER_ITEM ordinal as its view type and
 * inflates the list_jok layout only when no recycled view is passed in.
 */
package ir.pririvik.jokbazar;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

@SuppressLint({"InflateParams"})
public class HeaderRowFactory implements RowProvider {
    final Comment comment;

    public HeaderRowFactory(Comment comment, String headerText) {
        this.comment = comment;
    }

    @Override
    public int getViewType() {
        return ItemType4.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View view) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_jok, null);
        }
        return view;
    }
}
