/*
 * Keeps the page controller in step with the reader's RecyclerView: on every scroll callback, and
 * again when scrolling goes idle, it sets progress to the current position and max to item count
 * minus one.
 */
package app.reader.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.reader.ComicReaderFragment;

public class PageScrollListener extends RecyclerView.OnScrollListener {
    public final ComicReaderFragment fragment;

    public PageScrollListener(ComicReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Max is the last index: 10 pages give max 9, and an empty adapter gives -1.
                fragment.mControllerView.setProgressAndMax(ComicReaderFragment.findCurrentPosition(fragment), ComicReaderFragment.getAdapter(fragment).getItemCount() - 1);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.mControllerView.setProgressAndMax(ComicReaderFragment.findCurrentPosition(fragment), ComicReaderFragment.getAdapter(fragment).getItemCount() - 1);
    }
}
