package com.norleren.comic.app.widget

import android.content.Context
import android.os.Message
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.Chronometer
import app.widget.CountDownHandler

/**
 * A chronometer that counts down to [time], an epoch time in milliseconds. [startCountDown] shows
 * the seconds left once a second and tells the [TickListener] when it starts and when it reaches
 * zero; Chronometer's own start() counts down to the same time and ticks its listener.
 */
class CountDownChronometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Chronometer(context, attrs) {

    interface TickListener {
        fun onStarted(chronometer: CountDownChronometer)
        fun onStopped(chronometer: CountDownChronometer)
    }

    private val countDownHandler = CountDownHandler(this)
    private var tickListener: TickListener? = null
    private var running = false

    /** When the count ends, in epoch milliseconds; 0 when no count was set. */
    var time = 0L
        set(value) {
            field = value
            isCountDown = true
            base = SystemClock.elapsedRealtime() + remainTime
        }

    /** Milliseconds left until [time], never below 0. */
    val remainTime: Long
        get() = maxOf(time - System.currentTimeMillis(), 0L)

    /** The listener hears at once of the current state, then of each start and stop. */
    fun setOnChronometerTickListener(listener: TickListener?) {
        tickListener = listener
        notifyStarted()
    }

    fun startCountDown() {
        running = true
        countDownHandler.removeMessages(2)
        countDownHandler.sendMessage(Message.obtain(countDownHandler, 2))
    }

    fun notifyStarted() {
        tickListener?.onStarted(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        countDownHandler.removeMessages(2)
    }

    companion object {
        @JvmStatic
        fun isRunning(chronometer: CountDownChronometer): Boolean = chronometer.running

        /** Shows the time left at [now]; at zero the count stops and the listener is told. */
        @JvmStatic
        fun refresh(chronometer: CountDownChronometer, now: Long) {
            val left = chronometer.time - now
            if (left <= 0) {
                chronometer.running = false
                chronometer.tickListener?.onStopped(chronometer)
            } else {
                chronometer.text = DateUtils.formatElapsedTime((left + 999) / 1000)
            }
        }
    }
}
