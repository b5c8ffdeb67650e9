/*
 * Runnable that cancels any running fade on the fast scroller and animates its alpha to 1, with
 * FadeInOnStart making the scroller VISIBLE when that fade begins.
 */
package app.decoration;

import elritix.io.component.widget.FastScroller;

public class ShowScrollerTask implements Runnable {

  public final FastScroller scroller;

  public ShowScrollerTask(FastScroller scroller) {
    this.scroller = scroller;
  }

  @Override public void run() {
    scroller.animate().cancel();
    scroller.animate().alpha(1).setListener(new FadeInOnStart(this));
  }
}
