/*
 * Runs forever on the manager's single-thread executor and turns queued chapters into page
 * downloads. On each pass it takes the lock and polls one chapter. If there is none, it clears the
 * current book and sleeps on resumeCondition. Otherwise it submits a download for each page not
 * already on disk. It then sleeps on idleCondition until the completion and failure tasks bring
 * pendingCount to zero. Each await releases the lock, which lets the signal thread take it
 * meanwhile.
 */
package app.download

import app.download.DownloadManager2.ChapterDownloadTask
import app.download.DownloadManager2.chapterQueue
import app.download.DownloadManager2.currentBookId
import app.download.DownloadManager2.downloading
import app.download.DownloadManager2.futures
import app.download.DownloadManager2.getRepository
import app.download.DownloadManager2.idleCondition
import app.download.DownloadManager2.lock
import app.download.DownloadManager2.pendingCount
import app.download.DownloadManager2.resumeCondition
import app.download.DownloadManager2.tempFilePath
import app.download.DownloadManager2.threadPool
import comic.image.PageImage

object DownloadWorker : Runnable {

    override fun run() {
        var paths: Array<String> = emptyArray()
        while (true) {
            lock.lock()
            try {
            val poll = chapterQueue.poll()
            // After waking, poll is still null, so the pass ends and the next loop polls again.
            if (poll == null) {
                currentBookId = 0
                " download paused current book: $currentBookId"
                downloading = false
                resumeCondition.await()
            }
            if (poll != null) {
                downloading = true
                // File names are compared with each url's hashCode as a decimal string. A url
                // hashing to 12345 is skipped if "12345" is listed.
                paths = getRepository().getDownloadedFiles(poll.bookId, poll.status)
                // A null items list yields no pages. The final flag is true only when wordCount is
                // 1.
                val images = poll.items?.map { PageImage(poll.status, poll.bookId, poll.title, it.url, it.height, it.width, poll.wordCount == 1) } ?: emptyList()
                images.forEach {
                    if (paths.contains(it.url.hashCode().toString())) {
                        "skip : ${pendingCount.get()}"
                    } else {
                        val task = ChapterDownloadTask(it, tempFilePath)
                        //提交到其他线程,并增加计数器
                        val future = threadPool.submit(task)
                        futures[task.taskId] = future
                        pendingCount.getAndIncrement()
                        "add : ${pendingCount.get()}"
                    }
                }
                // If every page was skipped and nothing is pending, the worker moves straight on
                // to the next chapter without waiting.
                if (pendingCount.get() != 0) {
                    idleCondition.await()
                }
            }
            } finally {
                lock.unlock()
            }
        }
    }
}
