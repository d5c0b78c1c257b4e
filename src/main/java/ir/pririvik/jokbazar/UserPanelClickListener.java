/*
 * Opens the user panel from the drawer, setting the shared enabledFlag first, then closes the
 * drawer panel.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class UserPanelClickListener implements View.OnClickListener {
    final MainActivity activity;

    UserPanelClickListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // enabledFlag is static on MainActivity, so it is set before the panel starts and stays
        // set for any code reading it.
        MainActivity.enabledFlag = true;
        Intent startUserPanelIntent = new Intent(
                activity.appContext, UserPanel.class);
        activity.startActivity(startUserPanelIntent);
        activity.drawerLayout.closeDrawer(activity.drawerPanel);
    }
}
