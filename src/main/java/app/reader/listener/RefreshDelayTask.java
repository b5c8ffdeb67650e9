package app.reader.listener;

public class RefreshDelayTask implements Runnable {
    public final PageRefreshCallback owner;

    public RefreshDelayTask(PageRefreshCallback callback) {
        owner = callback;
    }

    /**
     * Assumes the controller's callback is a PageControllerCallback; any other type makes the cast
     * throw.
     */
    @Override
    public void run() {
        ((PageControllerCallback) owner.fragment.mControllerView.getmCallback()).goToNextChapter();
        owner.fragment.pullToRefreshLayout.finishLoadMore();
    }
}
