/*
 * Holds one DownloadChapter and the item listener that built it. On click, it reaches the
 * fragment's presenter through that listener and asks it to download the chapter's id.
 */
package app.download.ui;

import android.view.View;

import app.model.DownloadChapter;

/**
 * Built per chapter row; a click downloads that chapter through the presenter.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadChapter item;
    public final DownloadItemClickListener holder;

    public DownloadClickListener(DownloadItemClickListener downloadItemClickListener, DownloadChapter downloadChapter) {
        this.holder = downloadItemClickListener;
        this.item = downloadChapter;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is looked up when the click happens, not when the listener is built.
        DownloadManagerFragment.presenterOf(this.holder.getFragment()).downloadChapter(this.item.getChapterId());
    }
}
