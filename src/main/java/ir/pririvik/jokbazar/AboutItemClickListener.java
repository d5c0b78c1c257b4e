package ir.pririvik.jokbazar;

import android.view.View;

/**
 * A row of the About list: opens the store page of the app at that position.
 */
class AboutItemClickListener implements View.OnClickListener {
    final AboutAdapter adapter;
    private final int position;

    AboutItemClickListener(AboutAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.about.openAppPage(position);
    }
}
