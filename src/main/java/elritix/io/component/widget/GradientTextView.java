/*
 * Draws the text with a horizontal linear gradient running from startColor at the left edge to
 * endColor at the right edge. Both colours come from XML attributes and default to black, and
 * onSizeChanged rebuilds the shader for each new width.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import elritix.io.component.R;

/**
 * 渐变色字体 View
 */
public class GradientTextView extends AppCompatTextView {
    /**
     * Colours are read only when the shader is built, so changing them takes effect at the next
     * size change.
     */
    public int startColor, endColor;

    /**
     * This constructor reads no attributes, so both colour fields stay 0 until they are assigned.
     */
    public GradientTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        this.startColor = a.getColor(
                R.styleable.GradientTextView_GT_startColor, Color.BLACK);
        this.endColor = a.getColor(
                R.styleable.GradientTextView_GT_endColor, Color.BLACK);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onSizeChanged(int w, int h, int old_w, int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        // The gradient spans exactly the view width w. CLAMP repeats the end colours past the
        // edges.
        LinearGradient gradient = new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);
    }
}
