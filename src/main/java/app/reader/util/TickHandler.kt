/*
 * Reschedules itself to drive a PausableCountdown, checking pause and deadline under the timer's
 * lock before calling onFinish or onTick. A paused timer ends the chain.
 */
package app.reader.util

import android.os.Handler
import android.os.Message
import android.os.SystemClock

class TickHandler(
	private val timer: PausableCountdown
) : Handler() {

	@Suppress("NAME_SHADOWING")
	override fun handleMessage(msg: Message) {
		synchronized(timer) {
			if (timer.paused) {
				return
			}
			val finishAt = timer.deadline - SystemClock.elapsedRealtime()
			if (finishAt <= 0) {
				timer.onFinish()
			} else {
				val start = SystemClock.elapsedRealtime()
				timer.onTick(finishAt)
				val duration = SystemClock.elapsedRealtime() - start
				// Subtracts the cost of onTick: with interval 1000 and a 1200 ms tick, -200
				// becomes 800. With under one interval left, the wait ends at the deadline, and
				// negative delays clamp to 0.
				val delay = when {
					finishAt < timer.interval -> finishAt - duration
					else -> {
						var delay = timer.interval - duration
						while (delay < 0) delay += timer.interval
						delay
					}
				}.let { if (it < 0) 0L else it }
				sendMessageDelayed(obtainMessage(1), delay)
			}
		}
	}
}
