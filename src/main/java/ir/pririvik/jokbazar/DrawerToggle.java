/*
 * Links the navigation drawer to the action bar toggle and asks the activity to rebuild its
 * options menu on every open and close. Opening also reloads the user logo from the activity's
 * cache directory into the shared static logo view.
 */
package ir.pririvik.jokbazar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import java.io.File;

class DrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    DrawerToggle(MainActivity activity, Activity activity1,
                 DrawerLayout drawerLayout, int drawerImageRes,
                 int openDescRes, int closeDescRes) {
        // activity1 is the host given to the toggle superclass; the MainActivity is kept apart for
        // the callbacks.
        super(activity1, drawerLayout, drawerImageRes,
                openDescRes, closeDescRes);
        this.activity=activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        File imgFile = new File(activity.cacheDir + "/userlogo.png");
        // decodeFile returns null when the file is missing or cannot be decoded, and the logo view
        // is then given no bitmap.
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        MainActivity.logoImage.setImageBitmap(myBitmap);
        activity.supportInvalidateOptionsMenu();
    }
}
