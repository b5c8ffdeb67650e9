/*
 * Draws, left to right, an optional icon, one line of text, an optional right-pointing chevron and
 * an optional badge near the right edge, each centred vertically. onMeasure fills iconBounds,
 * badgeBounds and contentBounds and may derive iconWidth from the font height; onDraw reads these
 * values, so drawing depends on a prior measure. filterColor is shared between icon and badge, so
 * a colour recorded for either is reapplied to drawables later loaded by setIcon and setBadge.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.content.res.AppCompatResources;

import elritix.io.component.R;

/**
 * 有 Icon，角标以及箭头的 TextView
 */

public class IconTextView extends View {
    public final int textColor;
    public Drawable icon, badge;
    /**
     * A filterColor of -1 means no filter colour has been recorded. gravity holds the raw
     * attribute integer and is compared only against Gravity.CENTER.
     */
    public int badgePadding, drawablePadding, textSize, gravity, filterColor = -1;
    public CharSequence text;
    public Paint textPaint;
    /**
     * The drawable bounds start at 0,0 and onDraw positions them by translating the canvas.
     * contentBounds holds the unclamped size wanted by onMeasure.
     */
    public Rect iconBounds, contentBounds, badgeBounds;
    public boolean showArrow;
    /**
     * iconWidth is also used as the icon height. The attribute default of -1, or any value of 0 or
     * less, lets onMeasure derive it.
     */
    public int iconWidth = 0, iconTintColor;

    public IconTextView(Context context) {
        this(context, null, 0);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.IconTextView);
        icon = a.getDrawable(R.styleable.IconTextView_iconSrc);
        badge = a.getDrawable(R.styleable.IconTextView_badgeSrc);
        text = a.getText(R.styleable.IconTextView_android_text);
        if (text == null) {
            text = "";
        }
        textColor = a.getColor(R.styleable.IconTextView_android_textColor, Color.BLACK);
        textSize = a.getDimensionPixelSize(R.styleable.IconTextView_android_textSize, dpToPx(14));
        gravity = a.getInteger(R.styleable.IconTextView_android_gravity, Gravity.START);

        drawablePadding = a.getDimensionPixelOffset(R.styleable.IconTextView_drawablePadding, dpToPx(8));
        badgePadding = a.getDimensionPixelOffset(R.styleable.IconTextView_badgePadding, dpToPx(8));
        showArrow = a.getBoolean(R.styleable.IconTextView_showArrow, false);
        iconWidth = (int) a.getDimension(R.styleable.IconTextView_iconWidth, -1);

        int badgeWidth = a.getDimensionPixelSize(R.styleable.IconTextView_badgeWidth, -1);
        int badgeHeight = a.getDimensionPixelSize(R.styleable.IconTextView_badgeHeight, -1);

        // The tint is read only when the attribute exists and an icon was given. It goes through
        // setIconFilterColor, so it also becomes filterColor.
        if (a.hasValue(R.styleable.IconTextView_iconTintColor)) {
            if (icon != null) {
                iconTintColor = a.getColor(R.styleable.IconTextView_iconTintColor, Color.GRAY);
                setIconFilterColor(iconTintColor);
            }
        }

        a.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        iconBounds = new Rect();
        contentBounds = new Rect();
        badgeBounds = new Rect();

        // An explicit badge size is kept only when both dimensions are positive. Otherwise
        // badgeBounds stays empty and onMeasure uses the badge's intrinsic size.
        if (badgeWidth > 0 && badgeHeight > 0) {
            badgeBounds.set(0, 0, badgeWidth, badgeHeight);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The outline follows the view bounds, and clipToOutline false leaves drawing
            // unclipped.
            setOutlineProvider(ViewOutlineProvider.BOUNDS);
            setClipToOutline(false);
        }
    }

    /**
     * Converts dp to whole pixels using the display density; for example, 14 dp at density 2.0
     * gives 28 px.
     */
    public final int dpToPx(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, getContext().getResources().getDisplayMetrics()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int startPadding;
        int layoutSaveCount = canvas.save();
        // Only exactly Gravity.CENTER shifts the content. With a measured width of 300 and a
        // content width of 200, the canvas moves right by 50.
        if (gravity == Gravity.CENTER) {
            startPadding = (getMeasuredWidth() - contentBounds.width()) >> 1;
            canvas.translate(startPadding, 0);
        }

        if (icon != null) {
            int iconSaveCount = canvas.save();
            icon.setBounds(iconBounds);
            // Centres the icon between the top and bottom padding. For height 48, icon 32 and
            // padding 4 on each side, the offset is (48 - 32 - 8) / 2 = 4, so the icon is drawn 8
            // from the top.
            int iconPaddingTop = (getMeasuredHeight() - iconBounds.height() - getPaddingTop() - getPaddingBottom()) / 2;
            canvas.translate(getPaddingLeft(), iconPaddingTop + getPaddingTop());
            icon.draw(canvas);
            canvas.restoreToCount(iconSaveCount);
        }

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the font's top-to-bottom box on the middle of the view. For height 40 with top
        // -19, bottom 5 and descent 4, the baseline is 20 + 12 - 4 = 28.
        int baseline = (getMeasuredHeight() >> 1) + ((fontMetrics.bottom - fontMetrics.top) >> 1) - Math.abs(fontMetrics.descent);

        // The text starts after the left padding, iconWidth and drawablePadding, whether or not an
        // icon exists.
        canvas.drawText(text, 0, text.length(), getPaddingLeft() + drawablePadding + iconWidth, baseline, textPaint);

        if (showArrow) {
            // The stroke width stays set on the shared paint for later draws.
            textPaint.setStrokeWidth(2);
            // Both lines start 20 dp in from the right edge at mid-height and run back one eighth
            // of the height, one to 3/8 of the height and one to 5/8, forming a ">" shape.
            canvas.drawLine(getMeasuredWidth() - dpToPx(20), getMeasuredHeight() >> 1, getMeasuredWidth() - dpToPx(20) - getMeasuredHeight() / 8, getMeasuredHeight() * 3 / 8, textPaint);
            canvas.drawLine(getMeasuredWidth() - dpToPx(20), getMeasuredHeight() >> 1, getMeasuredWidth() - dpToPx(20) - getMeasuredHeight() / 8, getMeasuredHeight() * 5 / 8, textPaint);
        }

        if (badge != null) {
            int badgePadingTop;
            int badgeSaveCount = canvas.save();
            badge.setBounds(badgeBounds);
            // The centring shift is subtracted because the canvas is already translated by it,
            // which keeps the badge badgePadding in from the right padding.
            startPadding = getMeasuredWidth() - getPaddingRight() - badgePadding - badgeBounds.width()
                    - (gravity == Gravity.CENTER ? (getMeasuredWidth() - contentBounds.width()) >> 1 : 0);
            badgePadingTop = (getMeasuredHeight() - badgeBounds.height() - getPaddingTop() - getPaddingBottom()) / 2;
            canvas.translate(startPadding, badgePadingTop + getPaddingTop());
            badge.draw(canvas);
            canvas.restoreToCount(badgeSaveCount);
        }

        canvas.restoreToCount(layoutSaveCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
        // The derived size is stored, so later measures reuse it. With a text height of 24, 4 dp
        // equal to 8 px and paddingBottom 4, the size is 24 + 16 - 4 = 36.
        if (icon != null && iconWidth <= 0) {
            int height = Math.abs(fontMetricsInt.bottom - fontMetricsInt.top);
            iconWidth = height + 2 * dpToPx(4) - paddingBottom;
        }

        iconBounds.set(0, 0, iconWidth, iconWidth);

        int w = iconWidth + paddingLeft + paddingRight;
        int w1 = (int) (w + textPaint.measureText(text, 0, text.length())) + drawablePadding;

        // badgeBounds is filled only while it is empty. Once set, it is kept even if setBadge
        // later loads another drawable.
        if (badgeBounds.isEmpty()) {
            if (badge != null) {
                badgeBounds.set(0, 0, badge.getIntrinsicWidth(), badge.getIntrinsicHeight());
            }
        }

        // With padding 8 on each side, icon 36, drawablePadding 8, text 100, badge 20 and
        // badgePadding 8, the wanted width is 52 + 100 + 8 + 20 + 8 = 188.
        int width = w1 + badgeBounds.width() + badgePadding;
        // Height comes from the icon size and padding, or from the text height when there is no
        // icon size.
        int height = (iconWidth > 0 ? iconWidth : fontMetricsInt.bottom - fontMetricsInt.top) + paddingTop + paddingBottom;
        // onDraw uses this unclamped size for centring and badge placement.
        contentBounds.set(0, 0, width, height);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * An id of 0 is ignored. A loaded badge gets the recorded filterColor, if one exists, followed
     * by a relayout and a redraw.
     */
    public void setBadge(int id) {
        if (id != 0) {
            badge = AppCompatResources.getDrawable(getContext(), id);
            if (filterColor != -1) {
                // Multiplying by 0 and adding the colour replaces every RGB channel while keeping
                // the drawable's alpha. The shape is therefore drawn in one flat colour.
                badge.setColorFilter(new LightingColorFilter(0x000000, this.filterColor));
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * Recolours the current badge and records the colour in filterColor.
     */
    public void setBadgeFilterColor(int color) {
        if (badge != null) {
            badge.setColorFilter(new LightingColorFilter(0x000000, color));
        }
        this.filterColor = color;
    }

    public void setIcon(int id) {
        if (id != 0) {
            setIcon(AppCompatResources.getDrawable(getContext(), id));
        }
    }

    /**
     * Replaces the icon and reapplies any recorded filterColor. Layout is requested because the
     * derived iconWidth and the measured height depend on the icon.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (this.filterColor != -1) {
            this.icon.setColorFilter(new LightingColorFilter(0x000000, this.filterColor));
        }
        requestLayout();
        invalidate();
    }

    /**
     * This shares filterColor with setBadgeFilterColor, so whichever runs last sets the colour
     * that later setIcon and setBadge calls apply.
     */
    public void setIconFilterColor(int color) {
        if (icon != null) {
            icon.setColorFilter(new LightingColorFilter(0x000000, color));
        }
        this.filterColor = color;
    }

    public void setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;
        if (icon != null) {
            // This replaces any filter set by setIconFilterColor and leaves filterColor unchanged.
            // SRC_IN mode paints the tint only where the drawable has pixels.
            icon.setColorFilter(new PorterDuffColorFilter(iconTintColor, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * A width of 0 or less makes onMeasure derive it from the text height again, as long as an
     * icon is present.
     */
    public void setIconWidth(int width) {
        this.iconWidth = width;
        requestLayout();
        invalidate();
    }

    /**
     * The text width feeds the measured width, so a relayout is requested along with the redraw.
     */
    public void setText(CharSequence text) {
        this.text = text;
        requestLayout();
        invalidate();
    }
}
