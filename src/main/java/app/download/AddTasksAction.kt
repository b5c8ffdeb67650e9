/*
 * Runs as a callback that appends the given chapters to the service's pending list while holding
 * its lock, then wakes one thread waiting on the queue condition.
 */
package app.download

import app.model.BookSummary2
import com.norleren.comic.app.service.DownloadService

class AddTasksAction(private val service: DownloadService, private val tasks: List<BookSummary2>) : Function0<Unit> {

    override fun invoke() {
        try {
            service.lock.lock()
            service.pendingChapters.addAll(tasks)
            //通知线程池,添加新任务了
            service.queueCondition.signal()
            // The signal above must happen while the lock is held, so unlocking comes only after
            // it.
            service.lock.unlock()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
