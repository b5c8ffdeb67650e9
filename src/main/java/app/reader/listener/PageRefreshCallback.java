/*
 * Pull-to-refresh listener: pulling up to load more posts a RefreshDelayTask one second later,
 * while pull-down refresh does nothing.
 */
package app.reader.listener;

import android.os.Handler;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import com.norleren.comic.app.component.reader.ComicReaderFragment;

public class PageRefreshCallback implements BaseRefreshListener {
    public final ComicReaderFragment fragment;

    public PageRefreshCallback(ComicReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new RefreshDelayTask(this), 1000L);
    }

    @Override
    public void refresh() {
    }
}
