/*
 * Runs when the hide animation of the page controller's panels ends. It hides the bottom bar, the
 * top panel and the indicator. The whole controller is hidden as well only when the controller
 * reports its menu as hidden.
 */
package app.reader.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zalratec.core.PageControllerView2;

public class HideViewsListener extends AnimatorListenerAdapter {
    public final PageControllerView2 controllerView;

    public HideViewsListener(PageControllerView2 controllerView) {
        this.controllerView = controllerView;
    }

    public void onAnimationEnd(Animator animation) {
        PageControllerView2.getBottomBar(controllerView).setVisibility(View.GONE);
        PageControllerView2.getTopPanel(controllerView).setVisibility(View.GONE);
        PageControllerView2.getIndicator(controllerView).setVisibility(View.GONE);
        if (PageControllerView2.isMenuHidden(controllerView)) {
            controllerView.setVisibility(View.GONE);
        }

    }
}
