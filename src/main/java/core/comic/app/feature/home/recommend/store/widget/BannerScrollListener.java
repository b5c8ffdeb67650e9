/*
 * Once a scroll stops, from a swipe or from the auto scroll, it stores the first visible page as
 * the banner's current position and moves the dot indicator to it.
 */
package core.comic.app.feature.home.recommend.store.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norleren.comic.app.component.melroria.bookstore.widget.BannerView;

/**
 * Keeps a store BannerView's current position and dots in step with the page the user settles on.
 */
public class BannerScrollListener extends RecyclerView.OnScrollListener {

    public final BannerView view;

    public BannerScrollListener(BannerView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state counts, so the dots do not jump during dragging or settling frames.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // The cast expects a LinearLayoutManager; any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION comes back when the list has no visible item; the position and dots are then
        // left unchanged.
        if (position != RecyclerView.NO_POSITION) {
            BannerView.setCurrentPosition(view, position);
            BannerView.updateIndicator(view, position);
        }
    }
}
