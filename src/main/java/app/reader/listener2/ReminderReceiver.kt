/*
 * Handles reading reminder broadcasts. A positive next_time creates or resets the activity's read
 * timer and starts it. A new reminder message then slides the mission toast in from the right,
 * after which ReminderAnimListener and ReminderHideListener slide it out and hide it.
 */
package app.reader.listener2

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import com.dalnetec.i18n.app.R
import com.zalratec.view.ReaderActivity

class ReminderReceiver(
        internal val activity: ReaderActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val countdown = intent.getIntExtra("next_time", 0)
        if (countdown > 0) {
            val floatCountdown = activity.readTimer
            // next_time is in seconds; a value of 5 becomes 5000 ms.
            val nextReadTime = (countdown * 1000).toLong()
            if (floatCountdown == null) {
                activity.readTimer = activity.ReadTimer(nextReadTime, 30L * 1000)
            } else {
                floatCountdown.setRemaining(nextReadTime)
            }
            activity.readTimer!!.start()
        } else if (activity.readTimer == null) {
            return
        }
        val message = intent.getStringExtra("message")
        val showAnim = intent.getBooleanExtra("showAnim", true)
        val newReminder = intent.getBooleanExtra("new_remind", false)
        // Shown only for a non-empty message with new_remind set to true, since new_remind
        // defaults to false and showAnim defaults to true.
        if (showAnim && message != null && message.isNotEmpty() && newReminder) {
            val toast = activity.missionToastView
            toast.visibility = View.VISIBLE
            activity.missionTextView.text = message
            activity.missionImageView.setImageResource(R.drawable.img_mission_accomplish)
            toast.translationX = toast.width.toFloat()
            val animator = ObjectAnimator.ofFloat(toast, "translationX", toast.width.toFloat(), 0f)
            animator.addListener(ReminderAnimListener(this))
            animator.start()
        }
    }
}
