package app.refresh.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.w.V;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebFragment fragment;

    public RefreshListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public final void onRefresh() {
        // Progress goes back to 0 and the bar is shown (0 is View.VISIBLE) before the web view and
        // URL go to V.a.
        WebFragment.access$getProgressBar$p(this.fragment).setProgress(0);
        WebFragment.access$getProgressBar$p(this.fragment).setVisibility(0);
        V.a(WebFragment.access$getWebView$p(this.fragment), WebFragment.access$getUrl$p(this.fragment));
        // The swipe spinner is turned off straight away. The state view is left as it is.
        WebFragment.access$getRefreshLayout$p(this.fragment).setRefreshing(false);
    }
}
