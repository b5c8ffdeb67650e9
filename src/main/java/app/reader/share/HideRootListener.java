/*
 * Runs when the hide animation of the page controller's format menu ends. It always hides the
 * format menu. When the controller reports its menu as hidden, it also hides the whole controller
 * and dismisses the keyboard through the root view.
 */
package app.reader.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.util.ToastUtils;

import com.zalratec.core.PageControllerView2;

public class HideRootListener extends AnimatorListenerAdapter {
    public final PageControllerView2 controllerView;

    public HideRootListener(PageControllerView2 controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        PageControllerView2.getFormatMenu(controllerView).setVisibility(View.GONE);
        // This check is made only at animation end, so the flag's value at that moment decides
        // whether the whole controller disappears.
        if (PageControllerView2.isMenuHidden(controllerView)) {
            controllerView.setVisibility(View.GONE);
            ToastUtils.hideKeyboard(controllerView.getRootView());
        }
    }
}
