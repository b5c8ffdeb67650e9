/*
 * On a click, slides the holder's latelyGroup left by its own width over 200 ms, using the
 * adapter's shared animation, and sets showLatelyRead to false. SlideOutListener finishes hiding
 * the group when the slide ends.
 */
package app.bookstore.feed.adapter;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class MenuClickListener implements View.OnClickListener {
  public final BannerHeaderAdapter menu;
  public final BannerHeaderAdapter.BannerHeaderHolder item;

  public MenuClickListener(BannerHeaderAdapter menu, BannerHeaderAdapter.BannerHeaderHolder item) {
    this.menu = menu;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    // Type 1 is Animation.RELATIVE_TO_SELF, so x moves from 0 to -1 times the view's width while y
    // stays at 0.
    TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, -1.0f, 1, 0.0f, 1, 0.0f);
    translateAnimation.setDuration(200L);
    // fillAfter keeps the view drawn at its slid-out spot until SlideOutListener moves and hides
    // it.
    menu.animation.setFillAfter(true);
    menu.animation.addAnimation(translateAnimation);
    menu.animation.setAnimationListener(new SlideOutListener(this));
    item.latelyGroup.startAnimation(menu.animation);
    menu.showLatelyRead = false;
  }
}
