// Stand-in for the jwenfeng pull-to-refresh library's HeadView, which no registry here serves: the view shown
// above the content while it is pulled down, told how far it is pulled and when it is loading or idle.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface HeadView {
    /** The pull starts. */
    void begin();

    /** The pull is at progress of all pixels. */
    void progress(float progress, float all);

    /** The view shrinks back, at progress of all pixels. */
    void finishing(float progress, float all);

    /** Released past the threshold: the refresh runs. */
    void loading();

    /** Back to idle. */
    void normal();

    View getView();
}
