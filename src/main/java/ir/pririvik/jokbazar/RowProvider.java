/*
 * Contract for list rows: a view type and a view, reusing the one passed in.
 */
package ir.pririvik.jokbazar;

import android.view.LayoutInflater;
import android.view.View;

public interface RowProvider {
    int getViewType();

    View getView(LayoutInflater layoutInflater, View view);
}
