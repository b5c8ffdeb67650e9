/*
 * Runs on the signal handler thread when a page download fails. Under the manager lock it resets
 * the chapter's stored state, lowers the pending count and drops the future, then signals the idle
 * condition at zero.
 */
package app.download

import app.download.DownloadManager2.futures
import app.download.DownloadManager2.getRepository
import app.download.DownloadManager2.idleCondition
import app.download.DownloadManager2.isDownloading
import app.download.DownloadManager2.lock
import app.download.DownloadManager2.pendingCount

class DownloadFailTask(private val key: String) : Runnable {
    override fun run() {
        lock.lock()
        if (isDownloading()) {
            // Same bookId:pageId:urlHash key as the completion task, but only the first two parts
            // are used.
            val split = key.split(":")
            getRepository().downloadRepository.updateChapterState(split[0].toInt(), split[1].toInt())
            "failed : ${pendingCount.decrementAndGet()}"
            futures.remove(key)
        }
        if (pendingCount.get() == 0) {
            idleCondition.signal()
        }
        lock.unlock()
    }
}
