/*
 * Keeps the action bar tab in step with the swiped page and loads each page's list the first time
 * it is shown. Positions 0 to 4 set sortMode to 4, 3, 2, 5 and 1 and map to the friends, unread,
 * overall-best, recent-best and newest loaders. Each loader is called, with the current category,
 * only while its loaded flag on MainActivity is false; other positions only change the tab.
 */
package ir.pririvik.jokbazar;

import android.widget.Toast;

class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.actionBar.setSelectedNavigationItem(position);
        switch (position) {
            case 	0:
                activity.sortMode = 4;
                String authorCondition;
                // A length above 1 means at least one followed entry; otherwise a toast says there
                // are no friends and nothing is loaded.
                if (Splash.userFollowing.length() > 1) {
                    if (!activity.friendsLoaded) {
                        // Turn the followed-user list into an OR condition on post authors
                        authorCondition = Splash.userFollowing.replace("u", "post_auhorid=").replace(",", " OR ");
                        // Cuts the last three characters left by the final replaced comma:
                        // "u5,u9," becomes "post_auhorid=5 OR post_auhorid=9 OR " and then
                        // "post_auhorid=5 OR post_auhorid=9 " with one trailing space.
                        authorCondition = authorCondition.substring(0, authorCondition.length() - 3);
                        activity.loadFriends(activity.currentCategory, authorCondition);
                    }
                } else {
                    Toast.makeText(activity.appContext, "متاسفانه شما هیچ دوستی ندارید !", Toast.LENGTH_SHORT).show();
                }
                return;
            case 	1:
                activity.sortMode = 3;
                if (!activity.unreadLoaded) {
                    activity.loadUnread(activity.currentCategory);
                    return;
                }
                return;
            case 	2:
                activity.sortMode = 2;
                if (!activity.overallBestLoaded) {
                    activity.loadOverallBest(activity.currentCategory);
                    return;
                }
                return;
            case 	3:
                activity.sortMode = 5;
                if (!activity.recentBestLoaded) {
                    activity.loadRecentBest(activity.currentCategory);
                    return;
                }
                return;
            case 	4:
                activity.sortMode = 1;
                if (!activity.newestLoadedFlag) {
                    activity.loadNewest(activity.currentCategory);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
