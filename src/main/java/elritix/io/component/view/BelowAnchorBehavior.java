/*
 * Keeps a CoordinatorLayout child directly beneath the views it depends on. While measuring, a
 * match_parent or wrap_content child is shrunk by the summed measured heights of its dependencies.
 * Whenever a dependency changes, the child is shifted so its top equals that dependency's bottom,
 * which is recorded in anchorBottom. The coordinator decides which views count as dependencies.
 */
package elritix.io.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public class BelowAnchorBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Bottom edge of the dependency last passed to onDependentViewChanged; it stays 0 until the
     * first call.
     */
    public float anchorBottom;

    public BelowAnchorBehavior() {
    }

    public BelowAnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Uses the coordinator's default layout, then returns true so the coordinator does not lay
        // the child out again; the vertical offset is applied in onDependentViewChanged.
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final List<View> dependencies = parent.getDependencies(child);
            int offset = 0;
            for (int i = 0, size = dependencies.size(); i < size; i++) {
                offset = offset + dependencies.get(i).getMeasuredHeight();
            }
            // Example: a parent height of 1920 with dependencies of 200 and 100 gives an offset of
            // 300 and an availableHeight of 1620. A match_parent child then gets exactly 1620, and
            // a wrap_content child gets at most 1620. With no measured dependency height,
            // returning false keeps default measuring.
            if (offset > 0) {
                final int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec) - offset;
                final int heightMeasureSpec;
                if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY);
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST);
                }
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                return true;
            }
        }

        return false;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        anchorBottom = dependency.getBottom();
        // Moves the child by the difference instead of setting its position, so a child at top 0
        // under a dependency ending at 300 moves down 300. Returning true tells the coordinator
        // the child moved.
        child.offsetTopAndBottom((int) anchorBottom - child.getTop());
        return true;
    }

}
