package app.refresh.listener;

import android.view.View;

import b.w.V;

public final class RetryClickListener implements View.OnClickListener {
    public final WebFragment fragment;

    public RetryClickListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public final void onClick(View view) {
        // Reset the bar to 0 before it is shown, so it starts empty instead of at the last load's
        // value.
        WebFragment.access$getProgressBar$p(this.fragment).setProgress(0);
        // 0 is View.VISIBLE.
        WebFragment.access$getProgressBar$p(this.fragment).setVisibility(0);
        V.a(WebFragment.access$getWebView$p(this.fragment), WebFragment.access$getUrl$p(this.fragment));
        // Stop the swipe spinner at once; the progress bar shows progress from here on.
        WebFragment.access$getRefreshLayout$p(this.fragment).setRefreshing(false);
        // Unlike a swipe refresh, a retry also resets the state view.
        WebFragment.access$getStateHelper$p(this.fragment).stateView.reset();
    }
}
