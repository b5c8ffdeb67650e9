/*
 * Tab title view for a MagicIndicator navigator. onSelected switches to bold text, the selected
 * size and selectedColor; onDeselected returns to normal weight, the normal size and normalColor.
 * The getContent* methods report the bounds of the centered text, so the indicator can size itself
 * to the text instead of the whole tab.
 */
package app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ImageLoader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ColorTabTextView extends AppCompatTextView implements IMeasurablePagerTitleView {

    public float selectedTextSize = 0;
    public float normalTextSize = 0;
    public int selectedColor;
    public int normalColor;

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // A size of 0 means unset: the current pixel size is reapplied in PX, so it stays
        // unchanged. Otherwise the stored value is read as SP, so 14 gives 14sp.
        setTextSize(normalTextSize == 0 ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, normalTextSize == 0 ? getTextSize() : normalTextSize);
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int i, int i1, float v, boolean b) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextSize(selectedTextSize == 0 ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, selectedTextSize == 0 ? getTextSize() : selectedTextSize);
        setTextColor(selectedColor);
    }

    @Override
    public void onEnter(int i, int i1, float v, boolean b) {

    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // Vertical bounds come from the font's full top-to-bottom height centered in the view, not
        // from the actual glyphs, so every title reports the same height. For example, view height
        // 40 and text height 20 give a bottom of 30.
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        // Horizontal bounds use the measured glyph width centered on the view's middle, offset by
        // getLeft() into parent coordinates. For example, left 100, width 80 and text width 40
        // give 120.
        Rect bounds = new Rect();
        String text = getText().toString();
        Paint paint = getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        String text = getText().toString();
        Paint paint = getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Sizes are in sp; passing 0 for either one keeps that state's current size.
     */
    public void setTextSizes(int selectedSize, int normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
    }

    public ColorTabTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        setGravity(Gravity.CENTER);
        // dpToPx converts 10dp to pixels for the left and right padding.
        int padding = ImageLoader.dpToPx(context, 10.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
