/*
 * Records the category chosen for a new post from a spinner selection.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    ItemSelectedListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long id) {
        // Positions start at 0 and category ids start at 1, so picking the third entry (pos 2)
        // stores id 3.
        activity.postCategoryId = pos + 1;
    }

    /**
     * When the selection clears, the previously stored id is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
