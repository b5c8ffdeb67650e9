/*
 * Turns gestures seen on a RecyclerView into item callbacks. For a long press or a single tap it
 * finds the child view under the touch point through the handler's recyclerView, gets that child's
 * ViewHolder and adapter position, and calls the matching method on the ItemTouchHandler.
 */
package app.bookstore.feed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//
// Forwards single taps and long presses on items to the ItemTouchHandler.
//
public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
  public final ItemTouchHandler handler;

  public ItemGestureListener(ItemTouchHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onLongPress(MotionEvent event) {
    View itemView = handler.recyclerView.findChildViewUnder(event.getX(), event.getY());
    if (itemView != null) {
      RecyclerView.ViewHolder itemHolder = handler.recyclerView.getChildViewHolder(itemView);
      // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter change is still
      // pending, so the receiver must allow for it.
      handler.onItemLongClick(itemHolder, itemHolder.getAdapterPosition());
    }
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    View itemView = handler.recyclerView.findChildViewUnder(event.getX(), event.getY());
    RecyclerView.ViewHolder itemHolder = handler.recyclerView.getChildViewHolder(itemView);
    handler.onItemClick(itemHolder, itemHolder.getAdapterPosition());
    return true;
  }
}
