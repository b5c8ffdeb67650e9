/*
 * Runnable that fades the fast scroller to alpha 0, first cancelling any fade still running on it;
 * FadeOutOnEnd then sets the scroller to GONE once the fade ends.
 */
package app.decoration;

import elritix.io.component.widget.FastScroller;

public class HideScrollerTask implements Runnable {

  public final FastScroller scroller;

  public HideScrollerTask(FastScroller scroller) {
    this.scroller = scroller;
  }

  @Override public void run() {
    scroller.animate().cancel();
    scroller.animate().alpha(0F).setListener(new FadeOutOnEnd(this));
  }
}
