/*
 * Placeholder view that switches among loading, error and empty displays. LOADING shows only the
 * progress bar, while ERROR and EMPTY hide it and show an icon and a message. onFinishInflate
 * starts the view in LOADING.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.dalnetec.i18n.app.R;

public class EmptyStateView extends FrameLayout {

    public ImageView icon;
    public State state;
    public ContentLoadingProgressBar loadingBar;
    public TextView textView;

    public void showState(State state, int resId, String message) {
        // state starts null, so the first call always applies. Repeating the current state returns
        // early without touching the icon or text: EMPTY followed by EMPTY with a new message
        // keeps the old message.
        if (this.state == state) return;
        this.state = state;
        switch (state) {
            case EMPTY:
                icon.setVisibility(View.VISIBLE);
                // ContentLoadingProgressBar's hide and show respect its minimum delay and minimum
                // display time instead of switching visibility at once.
                loadingBar.hide();
                icon.setImageResource(resId);
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
                break;
            case ERROR:
                icon.setVisibility(View.VISIBLE);
                loadingBar.hide();
                icon.setImageResource(resId);
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
                break;
            case LOADING:
                icon.setVisibility(View.GONE);
                loadingBar.show();
                textView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        showState(State.LOADING, 0, "");
    }

    public EmptyStateView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.widget_layout_empty_view, this);
        icon = (ImageView) findViewById(R.id.empty_view_image);
        loadingBar = (ContentLoadingProgressBar) findViewById(R.id.empty_view_loading);
        textView = (TextView) findViewById(R.id.empty_view_text);
    }

    public enum State {
        LOADING,
        ERROR,
        EMPTY;
    }
}
