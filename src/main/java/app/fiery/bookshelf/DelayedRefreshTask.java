package app.fiery.bookshelf;

/**
 * Runnable bound to one fragment; run() smooth-scrolls its recycler view to position 0.
 */
public final class DelayedRefreshTask implements Runnable {
    public final BaseShelfFragment2 fragment;

    public DelayedRefreshTask(BaseShelfFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getRecyclerView().smoothScrollToPosition(0);
    }
}
