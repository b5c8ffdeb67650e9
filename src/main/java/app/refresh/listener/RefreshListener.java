package app.refresh.listener;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebFragment fragment;

    public RefreshListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public final void onRefresh() {
        // Progress goes back to 0 and the bar is shown (0 is View.VISIBLE) before the web view and
        // URL go to loadUrl.
        this.fragment.getProgressBar().setProgress(0);
        this.fragment.getProgressBar().setVisibility(View.VISIBLE);
        this.fragment.getWebView().loadUrl(this.fragment.getUrl());
        // The swipe spinner is turned off straight away. The state view is left as it is.
        this.fragment.getRefreshLayout().setRefreshing(false);
    }
}
