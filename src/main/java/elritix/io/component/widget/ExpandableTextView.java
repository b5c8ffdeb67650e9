/*
 * Draws text through a StaticLayout and switches between a line-limited view and the full text.
 * onMeasure calls refreshLayout when the width or line limit no longer matches. refreshLayout lays
 * out the full text, decides whether it exceeds defaultMaxLines, and when collapsed rebuilds a
 * truncated layout. toggle flips expanded and changes maxLines. Registered collapsible views are
 * visible only while the text is collapsible and collapsed.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import lib.ui.kit.Styleable;

public class ExpandableTextView extends View {
    /**
     * True when the full text needs more lines than defaultMaxLines; each refreshLayout recomputes
     * it.
     */
    public boolean collapsible = false;
    public CharSequence text;
    public boolean expanded = false;
    public TextPaint paint;
    public StaticLayout layout;
    public int lineCount;
    /**
     * Number of characters the truncating layout draws. It is the full length after the
     * constructor or setText, and is cut to the end of the last allowed line when collapsed.
     */
    public int textLength;
    public int maxLines;
    /**
     * The limit restored on collapse. It is Integer.MAX_VALUE when the attribute is absent, and
     * then the text can never exceed it, so it never becomes collapsible.
     */
    public int defaultMaxLines;
    /**
     * A HashSet, so adding the same view twice registers it once.
     */
    public Set<View> collapsibleViews = new HashSet<>();

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ExpandableTextView);
        int textColor = a.getColor(Styleable.ExpandableTextView_android_textColor, -16777216);
        // The fallback of 16 is already in pixels and is not scaled by density.
        int textSize = a.getDimensionPixelSize(Styleable.ExpandableTextView_android_textSize, 16);
        this.maxLines = a.getInt(Styleable.ExpandableTextView_android_maxLines, Integer.MAX_VALUE);
        this.defaultMaxLines = this.maxLines;
        this.text = a.getText(Styleable.ExpandableTextView_android_text);
        CharSequence charSequence = this.text;
        if (charSequence != null) {
            this.textLength = charSequence.length();
        }
        this.paint = new TextPaint(1);
        this.paint.setColor(textColor);
        this.paint.setTextSize(textSize);
        a.recycle();
    }

    public final StaticLayout buildLayout(int width, boolean trim) {
        if (trim) {
            // Lays out characters 0 to textLength with 1.5x line spacing and end truncation, using
            // half the line width as the ellipsized width.
            return new StaticLayout(this.text, 0, this.textLength, this.paint, width, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false, TextUtils.TruncateAt.END, width / 2);
        }
        CharSequence charSequence = this.text;
        return new StaticLayout(charSequence, 0, charSequence.length(), this.paint, width, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false);
    }

    /**
     * setMaxLines only requests a layout, so by the time onMeasure runs again, expanded already
     * holds its new value.
     */
    public void toggle() {
        if (!this.expanded) {
            setMaxLines(Integer.MAX_VALUE);
            hideCollapsibleViews();
        } else {
            setMaxLines(this.defaultMaxLines);
            for (View view : this.collapsibleViews) {
                view.setVisibility(View.VISIBLE);
            }
        }
        this.expanded = !this.expanded;
    }

    public void refreshLayout() {
        refreshLayout(getMeasuredWidth());
    }

    private void refreshLayout(int width) {
        CharSequence charSequence = this.text;
        if (charSequence != null && charSequence.length() != 0) {
            // The text width excludes horizontal padding and is clamped at 0 when the view is
            // narrower than its padding.
            int lineWidth = Math.max(0, (width - getPaddingLeft()) - getPaddingRight());
            this.layout = buildLayout(lineWidth, false);
            this.lineCount = this.layout.getLineCount();
            this.collapsible = this.lineCount > this.defaultMaxLines;
            // Short or expanded text keeps the full layout built above, with no truncation.
            if (!this.collapsible || this.expanded) {
                hideCollapsibleViews();
                return;
            }
            for (View view : this.collapsibleViews) {
                view.setVisibility(View.VISIBLE);
            }
            // maxLines - 1 is the index of the last allowed line; with maxLines 3, characters up
            // to the visible end of line index 2 are kept.
            this.textLength = this.layout.getLineVisibleEnd(this.maxLines - 1);
            // The second build stops at textLength, so only the kept lines are drawn.
            this.layout = buildLayout(lineWidth, true);
        }
    }

    public void addCollapsibleView(View view) {
        this.collapsibleViews.add(view);
    }

    public final void hideCollapsibleViews() {
        for (View view : this.collapsibleViews) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no layout, the next onMeasure rebuilds one from the current text.
     */
    public void clearLayout() {
        if (this.layout != null) {
            this.layout = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.layout != null) {
            canvas.save();
            // Moves the origin by the padding, matching the width refreshLayout removed from the
            // line width.
            canvas.translate((float) getPaddingLeft(), (float) getPaddingTop());
            this.layout.draw(canvas);
            boolean expanded = this.expanded;
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        int lineWidth = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        StaticLayout staticLayout = this.layout;
        // Example: a collapsed 3-line layout with maxLines 3 and an unchanged width is reused
        // without a rebuild.
        if (staticLayout == null || staticLayout.getWidth() != lineWidth || this.maxLines != this.layout.getLineCount()) {
            refreshLayout(widthSize);
        }
        int width;
        int height;
        // The layout is null only for null or empty text; the view is then as tall as its vertical
        // padding.
        if (this.layout == null) {
            width = View.resolveSize(widthSize, widthMeasureSpec);
            height = getPaddingTop() + getPaddingBottom();
        } else {
            // resolveSize lets an exact or smaller parent spec override the content size.
            int contentWidth = this.layout.getWidth() + getPaddingLeft() + getPaddingRight();
            height = this.layout.getHeight() + getPaddingTop() + getPaddingBottom();
            width = View.resolveSize(contentWidth, widthMeasureSpec);
        }
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec));
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
        postInvalidate();
    }

    /**
     * Clearing the layout makes the next measure rebuild it from the new text instead of reusing
     * the old one.
     */
    public void setText(CharSequence text) {
        this.text = text;
        CharSequence charSequence = this.text;
        if (charSequence != null) {
            this.textLength = charSequence.length();
        }
        clearLayout();
        requestLayout();
        invalidate();
    }
}
