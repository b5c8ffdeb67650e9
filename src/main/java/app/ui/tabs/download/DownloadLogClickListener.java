package app.ui.tabs.download;

import android.view.View;

import com.norleren.comic.app.fiery.page.downloadlog.DownLodActivity;

/**
 * Each click finishes the held activity after its transition; the clicked view is unused.
 */
public final class DownloadLogClickListener implements View.OnClickListener {
    public final DownLodActivity activity;

    public DownloadLogClickListener(DownLodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        androidx.core.app.ActivityCompat.finishAfterTransition(this.activity);
    }
}
