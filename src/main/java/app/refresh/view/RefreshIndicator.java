package app.refresh.view;

import android.view.View;

public interface RefreshIndicator {
    void showIdle();

    void showLoading();

    /**
     * RefreshHeaderView divides by totalDistance; zero gives infinity or NaN.
     */
    void onPull(float pullDistance, float totalDistance);

    void onRelease();

    void onScroll(float scrollDistance, float maxDistance);

    View getView();
}
