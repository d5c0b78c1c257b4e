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
        activity.unusedLabel = input.getText().toString();
        if (activity.unusedLabel.length() < 10) {
            message.setText("* طول جوک بیش از حد کوتاه است");
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.unusedLabel = activity.unusedLabel.replace(
                    "ترکه ", "یارو ");
            activity.unusedLabel = activity.unusedLabel.replace(
                    "لره ", "یارو ");
            activity.unusedLabel = activity.unusedLabel.replace(
                    "رشتیه ", "یارو ");
            activity.pendingAction = 3;
            activity.runPendingAction();
            MainActivity.submitButton.setEnabled(false);
        }
    }
}
