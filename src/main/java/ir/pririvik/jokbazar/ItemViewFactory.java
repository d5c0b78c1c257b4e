package ir.pririvik.jokbazar;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Supplies one kind of row view for a list.
 */
public interface ItemViewFactory {

    /**
     * @return the ordinal of the view type this factory creates
     */
    int getViewType();
    /**
     * Get the row view.
     * @param inflater for inflation
     * @param child a view to reuse, or null
     * @return the row view
     */
    View getView(LayoutInflater inflater, View child);

}
