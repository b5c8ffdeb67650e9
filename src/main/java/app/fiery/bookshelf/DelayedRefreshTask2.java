package app.fiery.bookshelf;

/**
 * Runnable bound to one fragment; run() smooth-scrolls its recycler view to position 0.
 */
public final class DelayedRefreshTask2 implements Runnable {
    public final BaseShelfFragment fragment;

    public DelayedRefreshTask2(BaseShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getRecyclerView().smoothScrollToPosition(0);
    }
}
