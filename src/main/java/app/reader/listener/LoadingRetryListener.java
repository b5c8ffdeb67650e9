/*
 * Retry handler for one page image: on click it sets the page's load state back to LOADING and has
 * the adapter rebind only that position.
 */
package app.reader.listener;

import android.view.View;

import comic.image.PageImage;

public final class LoadingRetryListener implements View.OnClickListener {
    public final ComicAdapter adapter;
    public final PageImage status;
    public final int position;

    public LoadingRetryListener(ComicAdapter adapter, PageImage status, int position) {
        this.adapter = adapter;
        this.status = status;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        status.setLoadState(PageImage.LoadState.LOADING);
        adapter.notifyItemChanged(position);
    }
}
