/*
 * Seek bar listener for the download chunk size: each progress change shows the value in the label
 * and stores it in the shared Splash.pageLimit, which the settings OK handler later puts into the
 * download URL as its limit.
 */
package ir.pririvik.jokbazar;

import android.widget.SeekBar;
import android.widget.TextView;

class ChunkLimitSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;
    private final TextView label;

    ChunkLimitSeekListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.label = textView;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText("حداکثر تعداد جوک در هر بار دانلود : " + progress);
        // There is no offset here, unlike the font size listener, so progress 0 stores a limit of
        // 0.
        Splash.pageLimit = progress;
    }
}
