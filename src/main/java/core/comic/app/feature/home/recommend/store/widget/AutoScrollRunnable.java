package core.comic.app.feature.home.recommend.store.widget;

import com.norleren.comic.app.component.melroria.bookstore.widget.BannerView;

/**
 * Auto play of a store BannerView: scrolls to the next page, then posts itself again after the
 * banner's interval. Stopping the auto play removes the pending post.
 */
public class AutoScrollRunnable implements Runnable {

    public final BannerView view;

    public AutoScrollRunnable(BannerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (BannerView.getAdapter(view).getItemCount() > 0) {
            int next = BannerView.setCurrentPosition(view, BannerView.getCurrentPosition(view) + 1);
            BannerView.getRecyclerView(view).smoothScrollToPosition(next);
        }
        BannerView.getAutoPlayHandler(view).postDelayed(this, BannerView.getInterval(view));
    }
}
