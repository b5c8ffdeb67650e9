/*
 * After the slide-out animation ends, removes the reminder toast from layout by setting it to
 * GONE.
 */
package app.reader.listener2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ReminderHideListener(private val parent: ReminderAnimListener) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        parent.receiver.activity.missionToastView.visibility = View.GONE
    }
}
