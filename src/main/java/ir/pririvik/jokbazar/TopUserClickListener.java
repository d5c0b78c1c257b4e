/*
 * Opens the top-users screen from the drawer, then closes the drawer panel.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class TopUserClickListener implements View.OnClickListener {
    final MainActivity activity;

    TopUserClickListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent startTopUserIntent = new Intent(activity.appContext,
                TopUser.class);
        activity.startActivity(startTopUserIntent);
        // The drawer closes after the screen is started, so it is already shut when the user
        // returns.
        activity.drawerLayout.closeDrawer(activity.drawerPanel);
    }
}
