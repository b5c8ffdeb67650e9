/*
 * Forwards every received broadcast to its listener's onLogout and ignores the intent's contents.
 */
package app.login.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LogoutReceiver(private val listener: LogoutListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        listener.onLogout()
    }

    /**
     * onLogout runs once per received broadcast.
     */
    interface LogoutListener {
        fun onLogout()
    }

}
