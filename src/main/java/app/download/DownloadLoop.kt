/*
 * Loops forever under the service's lock, taking one queued book task at a time and submitting
 * each of its items to the service's pool as a page download. Each future is stored by its task
 * key and counted in activeCount.
 */
package app.download

import com.norleren.comic.app.service.DownloadService
import app.model.BookSummary2
import comic.image.PageImage

class DownloadLoop(private val service: DownloadService) : Runnable {
    override fun run() {
        while (true) {
            service.lock.lock()
            val task: BookSummary2? = service.pendingChapters.poll()
            if (task == null) {
                // Nothing queued: wait for a signal, then poll again
                service.queueCondition.await()
                service.lock.unlock()
                continue
            }
            val chapters = task.items?.map {
                PageImage(
                    task.status,
                    task.bookId,
                    task.title,
                    it.url,
                    it.height,
                    it.width,
                    task.wordCount == 1
                )
            }
            chapters?.forEach {
                val newTask = service.ChapterDownloadTask(it, service.mTmpPath)
                val future = service.downloadPool.submit(newTask)
                service.runningTasks[newTask.taskKey] = future
                service.activeCount.getAndIncrement()
            }
            service.lock.unlock()
        }
    }
}
