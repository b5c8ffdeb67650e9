/*
 * Gesture listener for a GridFlowLayout that turns a confirmed single tap into an item click. It
 * finds the child under the touch point and passes that child and its index to the layout's item
 * click listener.
 */
package app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import elritix.io.component.widget.GridFlowLayout;
import app.util.ImageLoader;


public class GridTapListener extends GestureDetector.SimpleOnGestureListener {

    public final GridFlowLayout gridLayout;

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown is required for the detector to keep tracking the gesture and
        // ever report a confirmed tap.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        View findChildView = ImageLoader.findChildViewUnder(gridLayout, x, y);
        if (findChildView != null && GridFlowLayout.getItemClickListener(gridLayout) != null) {
            int index = gridLayout.indexOfChild(findChildView);
            GridFlowLayout.getItemClickListener(gridLayout).onItemClick(gridLayout, findChildView, index);
            return true;
        }
        // A tap on empty space, or a tap with no listener set, falls through to the default
        // result.
        return super.onSingleTapConfirmed(e);
    }

    public GridTapListener(GridFlowLayout gridLayout) {
        super();
        this.gridLayout = gridLayout;
    }
}
