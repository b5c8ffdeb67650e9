/*
 * Binds the reader to the download service. On connect it also starts the service, keeps its
 * binder, registers the book's download callback and refreshes the button. On disconnect it
 * removes that callback.
 */
package app.reader.listener2

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.norleren.comic.app.service.BookDownloadService
import com.zalratec.view.ReaderActivity

class DownloadServiceConnection(
        private val activity: ReaderActivity
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        with(activity) {
            // Starting the service as well as binding to it keeps it running after the activity
            // unbinds.
            startService(Intent(activity, BookDownloadService::class.java))
            downloadBinder = service as BookDownloadService.BookDownloadBinder
            downloadBinder!!.setListener(bookId, downloadCallback)
            updateDownloadButton()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.downloadBinder!!.removeListener(activity.bookId, activity.downloadCallback)
    }
}
