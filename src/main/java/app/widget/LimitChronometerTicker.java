/*
 * Self-reposting, once-per-second tick for a LimitChronometer. Seconds left are the stored end
 * time minus the current epoch seconds, clamped at 0, and are applied while positive. At zero the
 * ticker hides the day, hour, minute and separator views, shows a fixed ended label in the seconds
 * view, and stops reposting.
 */
package app.widget;

import android.view.View;

import com.norleren.comic.app.widget.LimitChronometer;

public class LimitChronometerTicker implements Runnable {

    public final LimitChronometer chronometer;

    @Override
    public void run() {
        // The end time is in seconds; for example, an end of 1000 with a current time of 940
        // leaves 60.
        long now = LimitChronometer.getElapseTime(chronometer) - System.currentTimeMillis() / 1000;
        long delta = Math.max(now, 0);
        if (delta > 0) {
            LimitChronometer.applyElapse(chronometer, delta);
            chronometer.postDelayed(this, 1000);
        } else {
            LimitChronometer.getDayView(chronometer).setVisibility(View.GONE);
            LimitChronometer.getDayUnitView(chronometer).setVisibility(View.GONE);
            LimitChronometer.getHourView(chronometer).setVisibility(View.GONE);
            LimitChronometer.getMinuteView(chronometer).setVisibility(View.GONE);
            LimitChronometer.getSecondView(chronometer).setVisibility(View.VISIBLE);
            LimitChronometer.getSeparatorOne(chronometer).setVisibility(View.GONE);
            LimitChronometer.getSeparatorTwo(chronometer).setVisibility(View.GONE);
            LimitChronometer.getSecondView(chronometer).setText("已结束");
        }
    }

    public LimitChronometerTicker(LimitChronometer chronometer) {
        this.chronometer = chronometer;
    }
}
