/*
 * A countdown that ticks through a TickHandler and can be paused and resumed. start turns the
 * remaining time into an absolute deadline on elapsedRealtime and posts message 1. pause turns the
 * deadline back into remaining time and removes pending messages. Static accessors expose
 * interval, deadline and paused to other classes.
 */
package app.reader.util;

import android.os.SystemClock;

/**
 * 暂停倒计时
 *
 */
public abstract class PausableCountdown {

    public static final int TICK_WHAT = 1;

    public final long interval;
    public final TickHandler handler;

    public long remaining;
    public long deadline;
    public boolean paused;

    public static final int getTickWhat() {
        return 1;
    }

    public static final boolean isPaused(PausableCountdown countdown) {
        return countdown.paused;
    }

    public static final long getInterval(PausableCountdown countdown) {
        return countdown.interval;
    }

    public static final long getDeadline(PausableCountdown countdown) {
        return countdown.deadline;
    }

    public abstract void onTick(long millisUntilFinished);

    public PausableCountdown(long millisInFuture, long countDownInterval) {
            this.interval = countDownInterval;
            this.handler = new TickHandler(this);
            this.remaining = millisInFuture;
    }
    public final synchronized void pause() {
        this.paused = true;
        // A deadline of 10000 paused at 7000 leaves 3000, which the next start turns into a new
        // deadline.
        this.remaining = this.deadline - SystemClock.elapsedRealtime();
        this.handler.removeMessages(1);
    }
    public final synchronized void setRemaining(long value) {
        this.remaining = value;
    }
    public abstract void onFinish();

    public final synchronized PausableCountdown start() {
        this.paused = false;
        // Zero or negative time left finishes at once without posting a tick.
        if (this.remaining <= 0) {
                this.onFinish();
            return this;
        }
        this.deadline = SystemClock.elapsedRealtime() + this.remaining;
        this.handler.sendMessage(this.handler.obtainMessage(1));
        return this;
    }
}
