package app.ui.tabs.download;

import android.view.View;

import com.norleren.comic.app.fiery.page.downloadlog.DownLodActivity;

/**
 * Each click forwards the held activity to b.h.a.b_2.b; the clicked view is unused.
 */
public final class DownloadLogClickListener implements View.OnClickListener {
    public final DownLodActivity activity;

    public DownloadLogClickListener(DownLodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        b.h.a.b_2.b(this.activity);
    }
}
