/*
 * Contract for a list row that reports its view type and builds its own view.
 */
package ir.pririvik.jokbazar;

import android.view.LayoutInflater;
import android.view.View;

public interface ListRow {

	public int getViewType();

	public View getView(LayoutInflater inflater, View convertView);

}
