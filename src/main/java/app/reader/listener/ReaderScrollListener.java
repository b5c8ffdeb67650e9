package app.reader.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.reader.ComicReaderFragment;

/**
 * Brings the reader controls back when the page list comes to rest at the end of the chapter, so
 * the next chapter is one tap away.
 */
public class ReaderScrollListener extends RecyclerView.OnScrollListener {
    public final ComicReaderFragment fragment;

    public ReaderScrollListener(ComicReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            fragment.mControllerView.show2();
        }
    }
}
