/*
 * Contract for rows in the Search results list, implemented by PostRow and AdRow: a view type plus
 * a view builder.
 */
package ir.pririvik.jokbazar;

import android.view.LayoutInflater;
import android.view.View;

public interface SearchRow {

    int getViewType();

    View createView(LayoutInflater layoutInflater, View view);

}
