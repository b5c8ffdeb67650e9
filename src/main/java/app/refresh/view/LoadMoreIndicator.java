/*
 * Footer contract used by the refresh layout: state changes, pull progress against a total
 * distance, and the view whose height is animated.
 */
package app.refresh.view;

import android.view.View;

import com.jwenfeng.library.pulltorefresh.view.FooterView;

public interface LoadMoreIndicator extends FooterView {
    void normal();

    void loading();

    void progress(float pullDistance, float totalDistance);

    void begin();

    void finishing(float scrollDistance, float maxDistance);

    View getView();
}
