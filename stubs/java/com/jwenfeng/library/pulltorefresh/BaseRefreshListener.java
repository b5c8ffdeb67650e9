// Stand-in for the jwenfeng pull-to-refresh library's BaseRefreshListener, which no registry here serves: told
// by a PullToRefreshLayout when the user pulled down far enough to refresh, or up far enough to load more.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
