/*
 * Once the reminder toast has slid in, waits 3000 ms and slides it back out to the right by its
 * own width. It hands the end of that slide to ReminderHideListener.
 */
package app.reader.listener2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class ReminderAnimListener(val receiver: ReminderReceiver) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val toast = receiver.activity.missionToastView
        val startOfParent = 0f
        val endOfParent = toast.width.toFloat()
        val hideAnimator = ObjectAnimator.ofFloat(toast, "translationX", startOfParent, endOfParent)
        hideAnimator.startDelay = 3000
        hideAnimator.addListener(ReminderHideListener(this))
        hideAnimator.start()
    }
}
