/*
 * Click handler that opens the Search screen from the user panel. It first sets
 * MainActivity.searchMode to 1 when enabledFlag is set and to 2 otherwise, so the mode is in place
 * before the activity starts.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.view.View;

    class SearchOpenClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        SearchOpenClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            if (MainActivity.enabledFlag) {
                MainActivity.searchMode = 1;
            } else {
                MainActivity.searchMode = 2;
            }
            Intent intent = new Intent(userPanel, Search.class);
            userPanel.startActivity(intent);
        }
    }
