/*
 * Runs on the signal handler thread after a page download succeeds. Under the manager lock it
 * drops the task's future, lowers the pending count and records the saved file. It then wakes the
 * worker once nothing is pending.
 */
package app.download

import app.download.DownloadManager2.futures
import app.download.DownloadManager2.getRepository
import app.download.DownloadManager2.idleCondition
import app.download.DownloadManager2.isDownloading
import app.download.DownloadManager2.lock
import app.download.DownloadManager2.pendingCount

class DownloadCompleteTask(private val key: String, private val localPath: String) : Runnable {
    override fun run() {
        lock.lock()
        if (isDownloading()) {
            futures.remove(key)
            val get = pendingCount.decrementAndGet()
            "completed : $get"
            // The key has the form bookId:pageId:urlHash, so "12:3:-4567" gives 12, 3 and "-4567".
            // The last argument is true only when this was the final pending page.
            val split = key.split(":")
            getRepository().updateChapterProgress(
                split[0].toInt(),
                split[1].toInt(),
                split[2],
                localPath,
                get == 0
            )
        }
        // Checked even when not downloading, so a worker waiting on the idle condition is still
        // woken at zero.
        if (pendingCount.get() == 0) {
            idleCondition.signal()
        }
        lock.unlock()
    }
}
