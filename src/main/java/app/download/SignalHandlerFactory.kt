/*
 * Creates a Handler on the signal thread's looper, so that thread must already be started.
 */
package app.download

import android.os.Handler

object SignalHandlerFactory : Function0<Handler> {

    override fun invoke(): Handler {
        return Handler(DownloadManager2.signalThread.looper)
    }
}
