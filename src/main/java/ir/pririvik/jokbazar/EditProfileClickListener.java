/*
 * Edit button of UserPanel: opens the edit-profile or sign-up dialog. UserPanel attaches it only
 * on one's own profile.
 */
package ir.pririvik.jokbazar;

import android.view.View;

    class EditProfileClickListener implements View.OnClickListener {
        final UserPanel userPanel;

        EditProfileClickListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onClick(View v) {
            userPanel.showEditProfileDialog();
        }
    }
