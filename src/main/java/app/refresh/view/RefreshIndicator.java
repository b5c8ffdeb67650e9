/*
 * Header counterpart of the footer contract, implemented by RefreshHeaderView; getView must return
 * the view whose layout height is animated.
 */
package app.refresh.view;

import android.view.View;

import com.jwenfeng.library.pulltorefresh.view.HeadView;

public interface RefreshIndicator extends HeadView {
    void normal();

    void loading();

    void progress(float pullDistance, float totalDistance);

    void begin();

    void finishing(float scrollDistance, float maxDistance);

    View getView();
}
