/*
 * Validates and sends the text typed in the add-post dialog. Text that is too short shows a
 * message; otherwise the text is stored on the activity, adjusted, and sending starts through the
 * activity's pending-action mechanism.
 */
package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class PostTextClickListener implements View.OnClickListener {
    final MainActivity activity;

    private final EditText input;
    private final TextView message;

    PostTextClickListener(MainActivity activity, EditText input, TextView message) {
        this.activity=activity;
        this.input = input;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        activity.postText = input.getText().toString();
        // Texts under 10 characters are rejected in the dialog's message view, so a 9-character
        // entry never reaches the server.
        if (activity.postText.length() < 10) {
            message.setText("* طول جوک بیش از حد کوتاه است");
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            // Three fixed word forms, each followed by a space, are replaced with one fixed word
            // before sending.
            activity.postText = activity.postText.replace(
                    "ترکه ", "یارو ");
            activity.postText = activity.postText.replace(
                    "لره ", "یارو ");
            activity.postText = activity.postText.replace(
                    "رشتیه ", "یارو ");
            // Pending action 3 is stored before runPendingAction is called, so the activity knows
            // which action to run.
            activity.pendingAction = 3;
            activity.runPendingAction();
            // The button stays disabled until PostSubmitTask's result step enables it again.
            MainActivity.submitButton.setEnabled(false);
        }
    }
}
