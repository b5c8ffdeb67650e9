/*
 * Keeps the reader page's status in step with the device: battery changes update the battery
 * level, and each time tick redraws the current page.
 */
package app.reader.listener2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.zalratec.view.ReaderActivity

class BatteryTimeReceiver(private val activity: ReaderActivity) : BroadcastReceiver() {
    override fun onReceive(
            context: Context,
            intent: Intent
    ) {
        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                // A missing extra reads as 0; a level of 57 is passed on as 57.0.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                activity.pageView.setBattery(level.toFloat())
            }
            Intent.ACTION_TIME_TICK -> {
                activity.pageView.redrawCurrentPage()
            }
        }
    }
}
