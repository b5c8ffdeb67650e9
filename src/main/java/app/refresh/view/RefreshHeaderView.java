/*
 * Header indicator shown while the list is pulled. It inflates a layout holding a status label, an
 * arrow and a progress bar, and toggles them as the refresh layout reports its state. normal and
 * progress show the arrow, loading swaps it for the spinner, and the remaining callbacks change
 * nothing.
 */
package app.refresh.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public class RefreshHeaderView extends FrameLayout implements RefreshIndicator {
    public TextView statusText;
    public ImageView arrowView;
    public ProgressBar progressBar;

    public RefreshHeaderView(Context context) {
        super(context, null, 0);
        // Inflated with a null root, so the layout file's root layout_ attributes are dropped and
        // addView supplies default parameters.
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_header, null);
        addView(view);
        statusText = view.findViewById(ResourceIds.header_tv);
        arrowView = view.findViewById(ResourceIds.header_arrow);
        progressBar = view.findViewById(ResourceIds.header_progress);
    }

    @Override
    public void normal() {
        arrowView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        statusText.setText("上拉加载");
    }

    @Override
    public void loading() {
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        statusText.setText("加载中...");
    }

    @Override
    public void progress(float pullDistance, float totalDistance) {
        // The arrow flips at 90% of the distance, while the text switches 10 units short of it.
        // With totalDistance 200, the arrow turns at 180 and the text changes at 190.
        arrowView.setRotation(pullDistance / totalDistance >= 0.9f
            ? 0 : 180);
        statusText.setText(pullDistance >= totalDistance - 10 ? "松开加载到下一章" : "上拉加载");
    }

    /**
     * The start of a pull and the shrinking back leave the header unchanged.
     */
    @Override
    public void begin() {
    }

    @Override
    public void finishing(float scrollDistance, float maxDistance) {
    }

    /**
     * Returns the frame itself, whose layout height HeightAnimatorListener rewrites on every
     * frame.
     */
    @Override
    public View getView() {
        return this;
    }
}
