/*
 * Feeds RecyclerView touch events to a gesture detector so that taps and long presses on item
 * views reach onItemClick and onItemLongClick. The constructor creates an ItemGestureListener that
 * points back here. The first intercepted event builds the detector around that listener, and the
 * detector's callbacks read this handler's recyclerView to find the touched item.
 */
package app.bookstore.feed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

//
// An item touch listener which calls back onItemClick and onItemLongClick.
//
public class ItemTouchHandler extends RecyclerView.SimpleOnItemTouchListener {
  public GestureDetectorCompat gestureDetector;
  public RecyclerView recyclerView;
  public GestureDetector.OnGestureListener gestureListener;

  public ItemTouchHandler() {
    this.gestureListener = new ItemGestureListener(this);
  }

  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    if (this.recyclerView != recyclerView) {
    	// The detector is built on the first event and again whenever a different RecyclerView
    	// sends events, so it always uses that view's context.
    	this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), this.gestureListener);
        gestureDetector.setIsLongpressEnabled(true);
      this.recyclerView = recyclerView;
    }
    View childView = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
    if (childView != null && (childView.isClickable() || childView.isLongClickable())) {
        // Only items marked clickable or long-clickable feed the detector; each book adapter marks
        // the item views it creates as clickable.
        this.gestureDetector.onTouchEvent(motionEvent);
    }
    // Returning false never claims the gesture, so the RecyclerView keeps scrolling and does not
    // route later events to onTouchEvent.
    return false;
  }

  @Override
  public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    this.gestureDetector.onTouchEvent(motionEvent);
  }

  public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    throw null;
  }

  public final void onItemLongClick(RecyclerView.ViewHolder holder, int position) {

  }
}
