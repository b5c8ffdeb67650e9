package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FloatAnchorBehavior extends CoordinatorLayout.Behavior<View> {
    public FloatAnchorBehavior() {
    }

    public FloatAnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Moves the child so that its vertical center sits on the dependency's bottom edge.
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float posX = dependency.getX();
        float posY = dependency.getY();
        float transX = dependency.getTranslationX();
        float transY = dependency.getTranslationY();
        // offsetTopAndBottom shifts relative to the child's current top. With dependency y 100,
        // height 40, child height 20 and no translation, the target top is 130.
        child.offsetTopAndBottom((int) (posY + dependency.getMeasuredHeight() - child.getMeasuredHeight() / 2 + transY) - child.getTop());
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }
}
