/*
 * Opens UserPanel for the clicked row. Before starting it, sets the static
 * MainActivity.profileUserId to the row's id, and sets enabledFlag to true only when that id
 * equals Splash.userId.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

class UserItemClickListener implements View.OnClickListener {

    final UserListItem item;

    UserItemClickListener(UserListItem item){
        this.item = item;
    }

    @Override
    public void onClick(View arg0) {
        if(item.userId == Splash.userId)
            MainActivity.enabledFlag = true;
        else
            MainActivity.enabledFlag = false;
        MainActivity.profileUserId = item.userId;
        Intent i = new Intent(item.owner.context,
                UserPanel.class);
        item.owner.context.startActivity(i);
    }
}
