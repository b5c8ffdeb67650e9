/*
 * Text view that formats a time span as days, hours, minutes and seconds through a format string
 * resource, optionally marking each two-digit group with a DigitSpan. A TickRunnable built with
 * the view is posted when the view attaches with a non-zero time and removed when it detaches. The
 * static helpers take the view explicitly for code outside the class.
 */
package com.norleren.comic.app.component.melroria.bookstore.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalnetec.i18n.app.R;

import core.comic.app.feature.home.recommend.store.widget.DigitSpan;
import core.comic.app.feature.home.recommend.store.widget.TickRunnable;

import java.util.Formatter;

public class LimitChronometer extends AppCompatTextView {

    public Runnable tickRunnable;

    public boolean styled = false;

    /**
     * Zero means onAttachedToWindow posts no tick.
     */
    public long elapseTime;

    public LimitChronometer(Context context) {
        super(context, null, 0);
        this.tickRunnable = new TickRunnable(this);
    }


    public LimitChronometer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.tickRunnable = new TickRunnable(this);
    }

    public LimitChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tickRunnable = new TickRunnable(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.elapseTime != 0L) {
            post(this.tickRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this.tickRunnable);
    }

    /**
     * Only stores the value; the tick is posted on the next attach, not here.
     */
    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setStyled(boolean styled) {
        this.styled = styled;
        requestLayout();
        invalidate();
    }

    /**
     * Splits the time, in seconds, into whole days, hours and minutes plus leftover seconds, and
     * passes those four values to the format string. Example: 90061 gives 1 day, leaving 3661,
     * then 1 hour, leaving 61, then 1 minute and 1 second.
     */
    public static SpannableStringBuilder formatElapsedTime(LimitChronometer chronometer, long time) {
        String format = chronometer.getContext().getString(R.string.dateUtils_formatduring);
        int days = 0;
        if (time >= 86400L) {
            days = (int) (time / 86400L);
            time -= (long) (days * 86400);
        }

        long hours = 0L;
        if (time >= 3600L) {
            hours = time / 3600L;
            time -= hours * 3600L;
        }

        long minutes = 0L;
        if (time >= 60L) {
            minutes = time / 60L;
            time -= minutes * 60L;
        }

        StringBuilder sb = new StringBuilder(11);
        Formatter formatter = new Formatter(sb);
        Formatter formatted = formatter.format(format, days, hours, minutes, time);
        String text = formatted.toString();
        formatter.close();
        SpannableStringBuilder spannableStringBuilder;
        spannableStringBuilder = new SpannableStringBuilder(text);
        // The spans cover characters 0 to 2, 3 to 5, 6 to 8 and 9 to 11, so styling needs a
        // formatted text of at least 11 characters; a shorter one makes setSpan throw.
        if (chronometer.styled) {
            // Highlight each of the four two-digit groups.
            spannableStringBuilder.setSpan(new DigitSpan(0xffff0000, 0xffffffff, 0xffff0000), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new DigitSpan(0xffff0000, 0xffffffff, 0xffff0000), 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new DigitSpan(0xffff0000, 0xffffffff, 0xffff0000), 6, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new DigitSpan(0xffff0000, 0xffffffff, 0xffff0000), 9, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public static long getElapseTime(LimitChronometer chronometer) {
        return chronometer.elapseTime;
    }
}
