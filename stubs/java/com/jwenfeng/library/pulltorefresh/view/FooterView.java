// Stand-in for the jwenfeng pull-to-refresh library's FooterView, which no registry here serves: the view shown
// below the content while it is pulled up, told how far it is pulled and when it is loading or idle.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface FooterView {
    /** The pull starts. */
    void begin();

    /** The pull is at progress of all pixels. */
    void progress(float progress, float all);

    /** The view shrinks back, at progress of all pixels. */
    void finishing(float progress, float all);

    /** Released past the threshold: the load runs. */
    void loading();

    /** Back to idle. */
    void normal();

    View getView();
}
