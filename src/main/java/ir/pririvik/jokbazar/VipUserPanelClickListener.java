/*
 * Opens the user panel with the dovip extra set to true, sets the shared enabledFlag, and closes
 * the drawer panel.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class VipUserPanelClickListener implements View.OnClickListener {
    final MainActivity activity;

    VipUserPanelClickListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent startUserPanelIntent = new Intent(
                activity.appContext, UserPanel.class);
        // This extra is what sets this opening apart from the plain one in UserPanelClickListener.
        startUserPanelIntent.putExtra("dovip", true);
        MainActivity.enabledFlag = true;
        activity.startActivity(startUserPanelIntent);
        // Closing the drawer after the start means it is shut when the user comes back.
        activity.drawerLayout.closeDrawer(activity.drawerPanel);
    }
}
