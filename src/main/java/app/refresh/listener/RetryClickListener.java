/*
 * Retry button listener for the web fragment that resets progress, reloads the page URL and puts
 * the state layout back to its loaded view.
 */
package app.refresh.listener;

import android.view.View;


public final class RetryClickListener implements View.OnClickListener {
    public final WebFragment fragment;

    public RetryClickListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getProgressBar().setProgress(0);
        this.fragment.getProgressBar().setVisibility(View.VISIBLE);
        this.fragment.getWebView().loadUrl(this.fragment.getUrl());
        this.fragment.getRefreshLayout().setRefreshing(false);
        // Beyond what a refresh does, this also leaves the error state by showing the loaded
        // layout while the page loads again.
        this.fragment.getStateHelper().getLayout().loadSuccess();
    }
}
