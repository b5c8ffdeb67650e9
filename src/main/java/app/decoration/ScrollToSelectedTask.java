/*
 * Runnable that scrolls a HorizontalScrollView to the left edge of the checked child of a
 * RadioGroupLayout, and does nothing when no view matches the checked id.
 */
package app.decoration;

import android.view.View;
import android.widget.HorizontalScrollView;

import elritix.io.component.widget.RadioGroupLayout;

public class ScrollToSelectedTask implements Runnable {

  public final RadioGroupLayout layout;
  public final HorizontalScrollView scrollView;

  public ScrollToSelectedTask(RadioGroupLayout layout, HorizontalScrollView scrollView) {
    this.layout = layout;
    this.scrollView = scrollView;
  }

  @Override public void run() {
    final View selected = layout.findViewById(RadioGroupLayout.getCheckedId(layout));
    if (selected == null) return;

    int[] selectedLocation = new int[2];
    selected.getLocationInWindow(selectedLocation);

    // getLeft is in the selected view's parent coordinates and is 0 before layout; a child at left
    // 240 sets scrollX to 240, which HorizontalScrollView clamps to its scroll range.
    int childLeft = selected.getLeft();
    scrollView.setScrollX(childLeft);
  }
}
