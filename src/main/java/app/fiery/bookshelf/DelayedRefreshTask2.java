package app.fiery.bookshelf;

/**
 * Runnable bound to one fragment; run() passes 0 to its recycler view's k.
 */
public final class DelayedRefreshTask2 implements Runnable {
    public final BaseShelfFragment fragment;

    public DelayedRefreshTask2(BaseShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getRecyclerView().k(0);
    }
}
