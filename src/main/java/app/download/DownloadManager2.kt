/*
 * Coordinates page downloads through shared singleton state. start launches DownloadWorker on a
 * single-thread executor and starts the signal HandlerThread. The worker hands each page to a
 * three-thread pool as a ChapterDownloadTask. Each task posts a completion or failure task to the
 * signal handler, which updates the repository and pendingCount under the shared lock. When the
 * count reaches zero, idleCondition wakes the worker. The handler is built lazily from
 * signalThread's looper, so posting only works after start has run.
 */
package app.download

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.data.refresh.DownloadStatusUpdater
import app.model.BookSummary2
import comic.image.PageImage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

object DownloadManager2 {
    @JvmField
    val chapterQueue = ConcurrentLinkedQueue<BookSummary2>()

    /**
     * At most three page downloads run at once.
     */
    val threadPool = Executors.newFixedThreadPool(3)
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()
    val signalThread = HandlerThread("signal")
    private val handlerLazy = lazy(SignalHandlerFactory)
    @JvmField
    val futures = linkedMapOf<String, Future<*>>()
    @JvmField
    val pendingCount = AtomicInteger(0)
    @JvmField
    val lock = ReentrantLock(true)
    @JvmField
    val idleCondition = lock.newCondition()
    @JvmField
    val resumeCondition = lock.newCondition()
    private val clientLazy = lazy(HttpClientFactory)
    private val repositoryLazy = lazy(DownloadViewModelFactory)
    private val workerLoop = DownloadWorker
    @JvmField
    var currentBookId = 0

    lateinit var tempFilePath: String
    private var started = false
    @JvmField
    var downloading = false

    private fun postCompleted(key: String, filePath: String) {
        //通知下载线程,下载成功,更新数据库信息
        getHandler().post(DownloadCompleteTask(key, filePath))
    }

    private fun postFailed(key: String) {
        //通知下载线程,下载失败,更新数据库信息
        getHandler().post(DownloadFailTask(key))
    }

    fun addChapters(currentBookId: Int, chapters: List<BookSummary2>) {
        getHandler().post(BookAddTask(currentBookId, chapters))
    }

    /**
     * Runs only on the main thread and only once. Later calls or calls from other threads return
     * silently.
     */
    fun start(path: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) return
        if (started) return
        DownloadManager2.started = true
        DownloadManager2.tempFilePath = path
        singleThreadExecutor.submit(workerLoop)
        getRepository().pauseAllDownloads()
        signalThread.start()
    }

    private fun getHandler(): Handler {
        return handlerLazy.value
    }

    private fun getHttpClient(): OkHttpClient {
        return clientLazy.value
    }

    fun getRepository(): DownloadStatusUpdater {
        return repositoryLazy.value
    }

    fun updateProgress(chapterId: Int, pageId: Int) {
        getHandler().post(RemoveItemTask(pageId, chapterId))
    }

    /**
     * Downloads one page image into a temp file named by taskId.hashCode() under tmpPath. For
     * bookId 12 and pageId 3, taskId is "12:3:" followed by the url's hashCode.
     */
    class ChapterDownloadTask(
        private val comicView: PageImage,
        tmpPath: String
    ) : Runnable {
        private var finished: Boolean = false
        val taskId = comicView.bookId.toString() + ":" + comicView.pageId + ":" + comicView.url.hashCode()
        private val tempPath = tmpPath + "/" + taskId.hashCode()
        override fun run() {
            val f = File(tempPath)
            val request = Request.Builder()
                .url(comicView.url).build()
            try {
                getHttpClient().newCall(request).execute().use { response: Response ->
                response.takeIf { response.isSuccessful }?.apply {
                    this.body()?.run {
                        if (!f.parentFile.exists()) {
                            f.parentFile.mkdirs()
                            f.parentFile.deleteOnExit()
                        }
                        // Any older file at the same path is replaced rather than appended to.
                        if (f.exists()) f.delete()
                        f.createNewFile()
                        byteStream().use { i ->
                            FileOutputStream(f).use { o ->
                                i.copyTo(o)
                            }
                        }
                    }
                    response.body() ?: return
                    finished = true
                }
                }
            } catch (e: Exception) {
                // A partial file left by an exception is removed, so a later skip check does not
                // see it.
                if (f.exists()) {
                    f.delete()
                }
            }
            // The result goes to the signal thread, so the counting and repository updates run
            // there under lock and not on the pool thread.
            if (finished) {
                postCompleted(taskId, tempPath)
            } else {
                postFailed(taskId)
            }
        }
    }

    fun isCurrentBook(bookId: Int): Boolean {
        return bookId == currentBookId && currentBookId != 0
    }

    fun postCurrentBook(id: Int) {
        getHandler().post(ClearAllTask(id))
    }

    fun isDownloading(): Boolean {
        return downloading
    }

    /**
     * Only acts when a book is current, and re-posts that book id through postCurrentBook.
     */
    fun resumeDownload() {
        if (currentBookId != 0) {
            postCurrentBook(currentBookId)
        }
    }
}
