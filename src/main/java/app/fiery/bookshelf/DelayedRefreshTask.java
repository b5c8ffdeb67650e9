package app.fiery.bookshelf;

/**
 * Runnable bound to one fragment; run() passes 0 to its recycler view's k.
 */
public final class DelayedRefreshTask implements Runnable {
    public final BaseShelfFragment2 fragment;

    public DelayedRefreshTask(BaseShelfFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getRecyclerView().k(0);
    }
}
