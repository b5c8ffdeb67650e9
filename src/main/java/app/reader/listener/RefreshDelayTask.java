/*
 * Delayed load-more step: asks the controller view's callback to go to the next chapter, then ends
 * the layout's load-more state.
 */
package app.reader.listener;

import com.norleren.comic.app.component.reader.PageControllerView;

public class RefreshDelayTask implements Runnable {
    public final PageRefreshCallback owner;

    public RefreshDelayTask(PageRefreshCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        ((PageControllerCallback) PageControllerView.getCallback(owner.fragment.mControllerView)).goToNextChapter();
        owner.fragment.pullToRefreshLayout.finishLoadMore();
    }
}
