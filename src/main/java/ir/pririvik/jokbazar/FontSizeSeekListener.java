/*
 * Seek bar listener for text size: each progress change shows and stores progress plus 12 in the
 * shared Splash.fontSize, so progress 0 means 12 and progress 10 means 22.
 */
package ir.pririvik.jokbazar;

import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;
    private final TextView label;

    FontSizeSeekListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.label = textView;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText("اندازه فونت : " + (progress + 12));
        Splash.fontSize = progress + 12;
    }
}
