/*
 * Downloads comic page images in batches. onCreate subscribes a ListConsumer to the view model's
 * chapterIdsSubject and starts workerLoop on its own thread. Under the fair lock, the loop takes
 * up to threadCount chapters from pendingChapters, submits one ChapterDownloadTask per page to the
 * pool, and then waits on queueCondition. Each task fetches its URL with OkHttp into a file under
 * mTmpPath, then calls onDownloadFinished or removeTask. Both decrement activeCount and signal the
 * condition when it reaches zero, which lets the next batch start. runningTasks and the condition
 * are guarded by the lock.
 */
package com.norleren.comic.app.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.download.AddTasksAction
import app.download.ListConsumer
import app.model.BookSummary2
import app.data.refresh.DownloadStatusUpdater
import app.download.DownloadViewModelFactory
import comic.image.PageImage
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread
import kotlin.concurrent.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadService : Service() {
    /**
     * Equal to the number of cores; it sets both the pool size and the number of chapters per
     * batch.
     */
    private val threadCount = Runtime.getRuntime().availableProcessors()
    val pendingChapters = ConcurrentLinkedQueue<BookSummary2>()
    val downloadPool = Executors.newFixedThreadPool(threadCount)
    private val workerExecutor = Executors.newSingleThreadExecutor()
    /**
     * Keyed by taskKey and read or changed only while holding lock.
     */
    val runningTasks = mutableMapOf<String, Future<*>>()
    /**
     * Counts submitted tasks not yet reported back; reaching 0 wakes the worker.
     */
    val activeCount = AtomicInteger(0)
    val lock = ReentrantLock(true)
    val queueCondition = lock.newCondition()
    /**
     * Falls back to the app-private "download" dir when external storage is unavailable.
     */
    val mTmpPath: String by lazy {
        (applicationContext.getExternalFilesDir("download")
            ?: applicationContext.getDir("download", Context.MODE_PRIVATE)).absolutePath
    }
    /**
     * 0 means no book has been accepted yet.
     */
    private var lastBookId = 0
    private val disposables = CompositeDisposable()

    val mViewModel: DownloadStatusUpdater by lazy {
        DownloadViewModelFactory()
    }

    fun addChapters(chapters: List<BookSummary2>) {
        thread(name = "add") {
            val viewModel = mViewModel
            // Entries whose bookId or status is 0 are dropped, because those become the bookId
            // and pageId of a download. Each call runs on its own new thread.
            AddTasksAction(this, chapters.filterIndexed { _, bookCatalog ->
                bookCatalog.bookId != 0 &&
                        bookCatalog.status != 0
            })()
        }
    }

    /**
     * worker任务，主要功能：
     * 1. 在任务锁获得独占权限，防止任务执行过程中发生变更
     * 2. 根据下载线程数，启动对应线程池
     * 3. 启动下载线程，等待下载完成
     *
     * 如有全部下载完成，执行通知
     */
    private val workerLoop = Runnable {
        while (true) {
            try {
                //进入锁
                lock.lock()
                //选择已存在的任务
                while (runningTasks.size > 0) {
                    // Waits while any earlier batch task is unfinished; await releases the lock
                    // meanwhile.
                    queueCondition.await()
                }
                //开始下载
                repeat(threadCount) {
                    // poll gives null on an empty queue, so a batch may hold fewer than
                    // threadCount chapters.
                    val item = pendingChapters.poll() ?: return@repeat
                    // Each page of the chapter is one task.
                    item.items?.forEach { page -> val task = ChapterDownloadTask(PageImage(
                        item.status, item.bookId, item.title,
                        page.url, page.width, page.height, //这里存放下载连接
                        item.wordCount == 1
                    ), mTmpPath)
                    // Registered under the lock, so a finishing task cannot signal before its
                    // entry exists.
                    runningTasks[task.taskKey] = downloadPool.submit(task)
                    activeCount.incrementAndGet()
                    }
                }
                //兼容性-阻塞线程
                if (runningTasks.isEmpty()) {
                    // With nothing queued, the loop sleeps until a signal, then polls again.
                    queueCondition.await()
                    continue
                }
                // Woken when the last task of this batch calls signal.
                queueCondition.await()
            } catch (ex: InterruptedException) {
                break
            } finally {
                // An interrupt ends the loop. The lock is released on every
                // pass, whatever the outcome.
                lock.unlock()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Held in disposables and cleared in onDestroy.
        val disposable = mViewModel.chapterIdsSubject.asObservable.subscribe(ListConsumer(this))
        disposables.add(disposable)
        workerExecutor.submit(workerLoop)
        mViewModel.pauseAllDownloads()
    }

    @Synchronized
    fun removeTask(key: String) {
        lock.withLock {
            // The worker is signalled only when this was the last active task.
            val i = activeCount.decrementAndGet()
            runningTasks.remove(key)
            //任务都完了，打开新的一批
            if (i == 0) {
                queueCondition.signal()
            }
        }
    }

    @Synchronized
    fun onDownloadFinished(key: String, filePath: String) {
        // i is the count after decrementing, so 0 means the batch is done.
        val i = lock.withLock {
            runningTasks.remove(key)
            activeCount.decrementAndGet()
        }
        // The key has the form bookId:pageId:urlHash, e.g. "12:34:-5678" gives book 12, chapter 34
        // and index "-5678".
        val split = key.split(":")
        val bookId = split[0].toInt()
        val chapterId = split[1].toInt()
        val index = split[2]
        mViewModel.updateChapterProgress(bookId, chapterId, index, filePath, i == 0)
        if (i == 0) {
            // The signal comes after the view model update, in a separate lock block.
            lock.withLock { queueCondition.signal() }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return DownloadServiceBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdownNow interrupts the worker's await, and the InterruptedException breaks its loop.
        // shutdown lets downloads already in the pool finish.
        workerExecutor.shutdownNow()
        downloadPool.shutdown()
        disposables.clear()
        mViewModel.onStop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val bookId = intent.getIntExtra("book_id", 0)
            val chapterIds = intent.getIntArrayExtra("chapter_ids")
            //只处理当前书籍的下载请求
            if (lastBookId != 0 && bookId != lastBookId) {
                return super.onStartCommand(intent, flags, startId)
            }
            mViewModel.validateChapterIds(bookId, chapterIds ?: IntArray(0))
            lastBookId = bookId
        }
        return super.onStartCommand(intent, flags, startId)
    }

    inner class DownloadServiceBinder : Binder()

    inner class ChapterDownloadTask(
        val comicView: PageImage,
        val tmpPath: String /** 下载目录 */
    ) : Runnable {
        /**
         * The URL hash keeps pages of one chapter apart within runningTasks.
         */
        val taskKey = "${comicView.bookId}:${comicView.pageId}:${comicView.url.hashCode()}"
        override fun run() {
            val okClient = OkHttpClient.Builder().let { it.build() }
            //请求
            val request = Request.Builder().apply {
                url(comicView.url)
            }.build()
            //访问
            val response: Response = try {
                // A network failure counts the task as finished, so the batch can still end.
                okClient.newCall(request).execute()
            } catch (e: IOException) {
                removeTask(taskKey)
                return
            }
            if (response.isSuccessful) {
                //成功读取到图片
                val body = response.body() ?: return
                val inputStream: InputStream = body.byteStream() ?: return
                val buf = ByteArray(4096)
                var len: Int
                // Named by the key's hash, so a repeat of the same page reuses one file.
                val tmp = File(tmpPath, "${taskKey.hashCode()}")
                if (!tmp.parentFile.exists()) {
                    tmp.parentFile.mkdirs()
                    tmp.parentFile.deleteOnExit()
                }
                // Recreated empty so no bytes from an earlier run remain.
                if (tmp.exists()) tmp.delete()
                tmp.createNewFile()
                val outputStream = FileOutputStream(tmp)
                try {
                    do {
                        // read returns -1 at end of stream, which ends the loop.
                        len = inputStream.read(buf)
                        if (len > 0) {
                            outputStream.write(buf, 0, len)
                        }
                    } while (len > 0)
                    outputStream.flush()
                    outputStream.close()
                    response.close()
                    //完毕后执行文件记录操作
                    onDownloadFinished(taskKey, tmp.absolutePath)
                    return
                } catch (e: Exception) {
                    runCatching { outputStream.close() }
                    // The partial file is dropped, and the code falls through to the rollback
                    // below.
                    tmp.delete()
                }
            }
            //失败要做回滚
            response.close()
            removeTask(taskKey)
        }
    }

}
