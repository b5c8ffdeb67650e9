/*
 * Animator listener that HideScrollerTask attaches to its fade to alpha 0; when that animation
 * ends it sets the task's scroller to GONE, so the faded view also stops taking up layout space.
 */
package app.decoration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeOutOnEnd extends AnimatorListenerAdapter {

  public final HideScrollerTask hider;

  public FadeOutOnEnd(HideScrollerTask hideTask) {
    this.hider = hideTask;
  }

  @Override public void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
  }

  @Override public void onAnimationEnd(Animator animation) {
    hider.scroller.setVisibility(View.GONE);
  }
}
