package app.refresh.view;

import android.view.View;

/**
 * Same methods as RefreshIndicator, but the two types are not interchangeable.
 */
public interface LoadMoreIndicator {
    void showIdle();

    void showLoading();

    void onPull(float pullDistance, float totalDistance);

    void onRelease();

    void onScroll(float scrollDistance, float maxDistance);

    View getView();
}
