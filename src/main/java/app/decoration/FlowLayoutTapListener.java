/*
 * Gesture listener that turns a confirmed single tap on a FlowLayout into an item click: it finds
 * the child under the touch point through ImageLoader.findChildViewUnder, uses that child's index
 * among the layout's children as the position, and calls the layout's item click listener.
 */
package app.decoration;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.util.ImageLoader;
import elritix.io.component.widget.FlowLayout;

public class FlowLayoutTapListener extends GestureDetector.SimpleOnGestureListener {

  public final FlowLayout layout;

  public FlowLayoutTapListener(FlowLayout layout) {
    this.layout = layout;
  }

  /**
   * Returning true claims the down event, so a touch handler that returns the detector's result
   * keeps getting the rest of the gesture and the tap can be confirmed.
   */
  @Override public boolean onDown(MotionEvent e) {
    return true;
  }

  @Override public boolean onSingleTapConfirmed(MotionEvent e) {
    // Casting truncates the float coordinates, e.g. 12.7 becomes 12.
    final int x = (int) e.getX();
    final int y = (int) e.getY();

    final View child = ImageLoader.findChildViewUnder(layout, x, y);
    if (child != null && FlowLayout.getItemClickListener(layout) != null) {
      final int position = layout.indexOfChild(child);
      FlowLayout.getItemClickListener(layout).onItemClick(layout, child, position);
      return true;
    }
    // With no child under the point or no listener set, the default result (false) reports the tap
    // as unhandled.
    return super.onSingleTapConfirmed(e);
  }
}
