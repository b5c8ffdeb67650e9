/*
 * Switches a FrameLayout between loading, empty, error and content states. The first child from
 * XML is the content. Each other state shows a view inflated from a layout attribute, added as the
 * second child while the content is made invisible, so only one state view is attached at a time.
 * The error view's retry and close buttons and its hint text are found by fixed ids.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnetec.i18n.app.R;

import com.dalnetec.i18n.app.R;

public class StatusLayout extends FrameLayout {

    public View contentView;
    public View emptyView;
    public View errorView;
    public View loadingView;
    public int status;
    public android.view.View.OnClickListener retryClickListener;
    public android.view.View.OnClickListener closeClickListener;
    public CharSequence errorHint;

    public StatusLayout(Context context) {
        this(context, null, 0);
    }

    public StatusLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StatusLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context
                .obtainStyledAttributes(attributeSet, R.styleable.StatusLayout);
        // A missing attribute gives id 0 and leaves that state's view null. The views are inflated
        // without a parent, so addView later gives them FrameLayout's default match-parent size.
        int loadingLayoutId = typedArray.getResourceId(3, 0);
        int errorLayoutId = typedArray.getResourceId(2, 0);
        int emptyLayoutId = typedArray.getResourceId(1, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (loadingLayoutId != 0)
            loadingView = layoutInflater.inflate(loadingLayoutId, null);
        if (errorLayoutId != 0)
            errorView = layoutInflater.inflate(errorLayoutId, null);
        if (emptyLayoutId != 0)
            emptyView = layoutInflater.inflate(emptyLayoutId, null);
        // The initial status comes from an attribute and defaults to 0, the loading state.
        status = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    public void bindErrorView() {
        if (errorView == null)
            return;
        // Listeners are attached only when they are set, but the hint is always written, so the
        // error layout must contain the hint id.
        if (retryClickListener != null) {
            View retryView = errorView.findViewById(R.id.status_error_retry);
            retryView.setOnClickListener(retryClickListener);
        }
        if (closeClickListener != null) {
            View closeView = errorView.findViewById(R.id.status_error_close);
            closeView.setOnClickListener(closeClickListener);
        }
        ((TextView) errorView.findViewById(R.id.status_error_hint)).setText(errorHint);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int getStatus() {
        return status;
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        // The content must be the first child. Forcing the switch shows the initial state even
        // though status already holds that value.
        switchStatus(status, true);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        // A new empty view is shown at once only while the empty state is active; otherwise it
        // appears on the next switch to that state.
        if (status == 1)
            showView(emptyView);
    }

    public void setErrorHintText(CharSequence charSequence) {
        errorHint = charSequence;
        if (errorView != null) {
            errorView.findViewById(R.id.status_error_hint).setVisibility(View.VISIBLE);
            ((TextView) errorView.findViewById(R.id.status_error_hint)).setText(errorHint);
        }
    }

    public void setLoadingHint(CharSequence charSequence) {
        // Found only if a view with this id is currently in the layout, such as the attached
        // loading view; otherwise the call does nothing.
        TextView textView = (TextView) findViewById(R.id.reader_loading_hint);
        if (textView != null)
            textView.setText(charSequence);
    }

    public void setOnCloseClickListener(android.view.View.OnClickListener onClickListener) {
        closeClickListener = onClickListener;
        // Unlike the retry listener, which waits for bindErrorView, this one is bound at once and
        // needs an error layout that has the close id.
        errorView.findViewById(R.id.status_error_close).setOnClickListener(closeClickListener);
    }

    public void setOnRetryClickListener(android.view.View.OnClickListener onClickListener) {
        retryClickListener = onClickListener;
    }

    public void setStatus(int i) {
        switchStatus(i, false);
    }

    // 0 = loading, 1 = empty, 2 = error, 3 = content
    public final void switchStatus(int i, boolean flag) {
        // Asking for the current status does nothing unless forced. An unknown value is still
        // stored in status but leaves the views as they were.
        if (!flag && i == status)
            return;
        status = i;
        View view;
        if (status == 0)
            view = loadingView;
        else if (status == 1)
            view = emptyView;
        else if (status == 2)
            view = errorView;
        else if (status == 3)
            view = contentView;
        else
            return;
        showView(view);
    }

    public final void showView(View view) {
        // Index 1 holds the state view shown before; removing it first keeps a single state view
        // attached.
        View currentView = getChildAt(1);
        if (currentView != null)
            removeView(currentView);
        if (view == contentView) {
            contentView.setVisibility(0);
        } else {
            // 4 is INVISIBLE, so the content keeps its layout space while hidden; a state with no
            // view leaves only the hidden content.
            contentView.setVisibility(4);
            if (view != null)
                addView(view);
        }
    }
}
