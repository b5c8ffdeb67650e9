/*
 * Animator listener that ShowScrollerTask attaches to its fade-in; it makes that task's scroller
 * VISIBLE when the animation starts, so the rise in alpha can be seen.
 */
package app.decoration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeInOnStart extends AnimatorListenerAdapter {

  public final ShowScrollerTask fader;

  public FadeInOnStart(ShowScrollerTask fader) {
    this.fader = fader;
  }

  @Override public void onAnimationStart(Animator animation) {
    fader.scroller.setVisibility(View.VISIBLE);
  }
}
