/*
 * Shows a duration as separate day, hour, minute and second text views. A ticker runnable is
 * posted when the view attaches with a nonzero elapseTime and is removed on detach. The static
 * accessors below let that ticker read the time, format it and reach the child views. Digits reach
 * the views only while styled is true.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnetec.i18n.app.R;

import java.util.Formatter;

import app.widget.LimitChronometerTicker;

public class LimitChronometer extends LinearLayout {

    public long elapseTime;

    public final TextView dayView;
    public final View dayUnitView;
    public final TextView hourView;
    public final TextView minuteView;
    public final TextView secondView;
    public final View separatorOne;
    public final View separatorTwo;
    public boolean styled;
    public Runnable tickRunnable;

    public LimitChronometer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        styled = false;
        // Created before inflation and kept for the view's lifetime, so the same instance that is
        // posted can later be removed by removeCallbacks.
        tickRunnable = new LimitChronometerTicker(this);
        View.inflate(context, R.layout.layout_limitchromoneter, this);
        dayView = ((TextView)findViewById(R.id.tv_limit_0));
        dayUnitView = findViewById(R.id.tv_limit_d0);
        hourView = ((TextView)findViewById(R.id.tv_limit_1));
        minuteView = ((TextView)findViewById(R.id.tv_limit_2));
        secondView = ((TextView)findViewById(R.id.tv_limit_3));
        separatorOne = findViewById(R.id.tv_limit_d1);
        separatorTwo = findViewById(R.id.tv_limit_d2);
    }

    // Splits the time into days, hours, minutes and seconds and shows them when styled.
    public final void formatElapse(long time) {
        int days = 0;
        long hours = 0;
        long minutes = 0;
        // The input is in seconds. Example: 90061 gives 1 day and leaves 3661, then 1 hour and
        // leaves 61, then 1 minute and 1 second, formatted as "01", the day unit, then "01:01:01".
        if (time >= 86400L) {
            days = (int) (time / 86400L);
            time -= 86400 * days;
        }
        if (time >= 3600L) {
            hours = time / 3600L;
            time -= 3600L * hours;
        }
        if (time >= 60L) {
            minutes = time / 60L;
            time -= 60L * minutes;
        }
        StringBuilder stringbuilder = new StringBuilder(11);
        Formatter formatter = new Formatter(stringbuilder);
        // Every field is zero-padded to two digits, so with fewer than 100 days the string is
        // exactly 11 characters, matching the builder's capacity.
        String formatted = formatter.format("%1$02d\u5929%2$02d:%3$02d:%4$02d", new Object[] {
                Integer.valueOf(days), Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(time)
        }).toString();
        formatter.close();
        String text = new String(formatted);
        if(styled) {
            // The fixed offsets (days 0–2, the unit at 2, hours 3–5, minutes 6–8, seconds 9–11)
            // line up only while the day count has two digits.
            String dayText = text.substring(0, 2);
            String hourText = text.substring(3, 5);
            String minuteText = text.substring(6, 8);
            String secondText = text.substring(9, 11);
            dayView.setText(dayText);
            hourView.setText(hourText);
            minuteView.setText(minuteText);
            secondView.setText(secondText);
            int dayValue = Integer.valueOf(dayText).intValue();
            // Writes "00" whenever the parsed day count is zero or less.
            if (dayValue <= 0)
                dayView.setText("00");
            // 0 is View.VISIBLE; every part is made visible on each styled update.
            dayView.setVisibility(0);
            dayUnitView.setVisibility(0);
            hourView.setVisibility(0);
            minuteView.setVisibility(0);
            secondView.setVisibility(0);
            separatorOne.setVisibility(0);
            separatorTwo.setVisibility(0);
        }
    }

    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A zero time posts nothing, so ticking starts on attach only if setElapseTime ran first;
        // setting the time later does not post the runnable.
        if(elapseTime != 0L)
            post(tickRunnable);
    }

    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Drops any pending tick so a detached view is no longer updated.
        removeCallbacks(tickRunnable);
    }

    public void setElapseTime(long elapseTime)
    {
        this.elapseTime = elapseTime;
    }

    // Read by LimitChronometerTicker.
    public static long getElapseTime(LimitChronometer c) { return c.elapseTime; }
    public static void applyElapse(LimitChronometer c, long time) { c.formatElapse(time); }
    public static TextView getDayView(LimitChronometer c) { return c.dayView; }
    public static View getDayUnitView(LimitChronometer c) { return c.dayUnitView; }
    public static TextView getHourView(LimitChronometer c) { return c.hourView; }
    public static TextView getMinuteView(LimitChronometer c) { return c.minuteView; }
    public static TextView getSecondView(LimitChronometer c) { return c.secondView; }
    public static View getSeparatorOne(LimitChronometer c) { return c.separatorOne; }
    public static View getSeparatorTwo(LimitChronometer c) { return c.separatorTwo; }

    /**
     * Only stores the flag and asks for a redraw; the digits change at the next formatElapse call.
     */
    public void setStyled(boolean styled)
    {
        this.styled = styled;
        requestLayout();
        invalidate();
    }
}
