package app.push

import android.content.Context
import app.job.showActFetcherJob

/**
 * The "act" data action: the server has new activity pop-ups, so the job that fetches the pop-up
 * list runs again.
 */
class ActionDataHandler(val context: Context) : NotificationDataHandler {
    override fun handle(data: Map<String, String>) {
        showActFetcherJob()
    }
}
