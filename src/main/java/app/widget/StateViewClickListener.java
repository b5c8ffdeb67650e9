/*
 * Click handler that forwards a click to the StateView's retry listener when one is set and does
 * nothing otherwise. The clicked view, not the StateView, is passed on.
 */
package app.widget;

import android.view.View;

import com.norleren.comic.app.widget.StateView;

public final class StateViewClickListener implements View.OnClickListener {

    public final StateView view;

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = StateView.retryListenerOf(this.view);
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public StateViewClickListener(StateView view) {
        this.view = view;
    }
}
