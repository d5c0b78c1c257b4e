/*
 * Forwards a tap on a child row of the expandable navigation list to the activity, passing the
 * group and child positions.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final MainActivity activity;

    ChildClickListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        activity.onNavigationSelected(groupPosition, childPosition);
        // Returning false reports the click as not consumed, so the list's own child-click
        // handling still runs.
        return false;
    }

}
