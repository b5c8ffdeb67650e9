/*
 * Keeps one Checkable child checked at a time inside a LinearLayout. onFinishInflate gives each
 * inflated child an id and routes its clicks here. onClick checks the clicked view through
 * setChecked and then reports checkedId to the listener. setChecked checks the new view before
 * unchecking the previous one, and checkedId is the only record of the selection.
 */
package elritix.io.component.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.decoration.ScrollToSelectedTask;

public class RadioGroupLayout extends LinearLayout implements View.OnClickListener {
    /**
     * View.NO_ID until a Checkable child is checked; setChecked is the only method here that
     * changes it.
     */
    public int checkedId = View.NO_ID;
    public OnCheckedChangeListener listener;

    public RadioGroupLayout(Context context) {
        super(context);
    }

    public RadioGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RadioGroupLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Static read of the selection, which is View.NO_ID when nothing is checked.
     */
    public static int getCheckedId(RadioGroupLayout layout) {
        return layout.checkedId;
    }

    public void scrollToChecked(HorizontalScrollView scrollView) {
        // The work is queued with post, so it runs later on the UI thread instead of inside this
        // call.
        this.post(new ScrollToSelectedTask(this, scrollView));
    }

    @Override
    public void onClick(View v) {
        // Clicks on children that are not Checkable are ignored. The listener fires even when the
        // clicked child was already checked, because setChecked only returns early in that case.
        if (v instanceof Checkable) {
            setChecked(v.getId());
            if (listener != null) {
                listener.onCheckedChanged(this, checkedId);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Selection is tracked and looked up by id, so any child without an id gets a
            // generated one. Only children present at inflation are given an id and a click
            // listener here.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            child.setOnClickListener(this);
        }
    }

    public void setChecked(int resId) {
        // Selecting the current id again changes nothing.
        if (resId == checkedId) {
            return;
        }
        final View checkedView = findViewById(resId);
        // An id that matches no view in this layout or its descendants, or a view that is not
        // Checkable, leaves the selection as it was.
        if (checkedView != null && checkedView instanceof Checkable) {
            ((Checkable) checkedView).setChecked(true);

            if (checkedId != View.NO_ID) {
                ((Checkable) findViewById(checkedId)).setChecked(false);
            }

            checkedId = resId;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        listener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLayout group, int checkedId);
    }
}
