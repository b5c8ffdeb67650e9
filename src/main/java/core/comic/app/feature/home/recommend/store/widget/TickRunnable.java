package core.comic.app.feature.home.recommend.store.widget;

import com.norleren.comic.app.component.melroria.bookstore.widget.LimitChronometer;

/**
 * Once-a-second tick of a store LimitChronometer: shows the seconds left until its elapse time,
 * and stops at zero.
 */
public class TickRunnable implements Runnable {

    public final LimitChronometer chronometer;

    public TickRunnable(LimitChronometer chronometer) {
        this.chronometer = chronometer;
    }

    @Override
    public void run() {
        // The elapse time is in epoch seconds; the remaining time is clamped at 0.
        long remaining = Math.max(LimitChronometer.getElapseTime(chronometer) - System.currentTimeMillis() / 1000, 0);
        chronometer.setText(LimitChronometer.formatElapsedTime(chronometer, remaining));
        if (remaining > 0) {
            chronometer.postDelayed(this, 1000);
        }
    }
}
