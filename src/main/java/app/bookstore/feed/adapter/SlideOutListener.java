/*
 * Completes the slide-out started by MenuClickListener. When the animation ends, it moves the
 * latelyGroup's bounds left by the group's width and hides the group.
 */
package app.bookstore.feed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class SlideOutListener implements Animation.AnimationListener {
  public final MenuClickListener clickListener;

  public SlideOutListener(MenuClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    ViewGroup latelyGroup = clickListener.item.latelyGroup;
    // A view animation changes only where the view is drawn, so the bounds are moved to where
    // fillAfter left it before it is set to GONE.
    latelyGroup.offsetLeftAndRight(-latelyGroup.getWidth());
    clickListener.item.latelyGroup.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
