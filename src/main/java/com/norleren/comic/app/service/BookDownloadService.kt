/*
 * Downloads the chapters of one book at a time on a single background thread, and reports progress
 * through a main-looper DownloadHandler and a status-bar notification. A bound client gets
 * BookDownloadBinder and calls startDownload, which queues a BookDownloadTask on the single-thread
 * executor, so books run strictly one after another. The task writes shared fields (current book,
 * state, chapter count, index, chapter id) that getStateForBook and updateNotification read back.
 * After each step it posts the state code as an empty message to progressHandler, which is given
 * this service. Listeners are kept per book id in listenerMap.
 */
package com.norleren.comic.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.SparseArray
import app.download.DownloadHandler
import app.injection.AppProvider
import androidx.core.app.NotificationCompat
import com.dalnetec.i18n.app.R
import java.util.concurrent.Executors

class BookDownloadService : Service() {
    private val binder = BookDownloadBinder()
    /**
     * Looked up once, when the service object is constructed.
     */
    private val repository = AppProvider.mProviderImpl.let {
        it.findBookDataRepository()
    }
    private val mNotificationManager: NotificationManager by lazy {
        this@BookDownloadService.getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager
    }
    private var notificationBuilder: NotificationCompat.Builder?=null
    /**
     * The fields from here down to currentChapterId are written by the task on the executor thread
     * and read by the binder and updateNotification.
     */
    var currentBookId: Int=0
    var currentBookName: String=""
    var downloadState = STATE_NONE
    var chapterCount= 0
    var currentIndex=0
    var currentChapterId=0
    /**
     * Fixed id, so each update replaces the same notification.
     */
    private val notificationId=1

    private val progressHandler=DownloadHandler(this, Looper.getMainLooper())
    /**
     * One thread: a second startDownload waits until the running task ends.
     */
    private val executor = Executors.newSingleThreadExecutor()
    val listenerMap = SparseArray<MutableList<DownloadListener>>()


    inner class BookDownloadBinder: Binder() {
        fun startDownload(bookId: Int, bookName: String,refresh: Boolean){
            // Reset at once on the caller's thread, even while an earlier task is still running.
            currentIndex=0
            executor.submit(BookDownloadTask(bookId, bookName,refresh))
        }
        fun getStateForBook(bookId: Int):Int {
            // Only the book most recently taken up by a task reports a state; any other id gets
            // STATE_NONE.
            return if (bookId==currentBookId) downloadState else STATE_NONE
        }
        fun removeListener(bookId: Int, listener: DownloadListener) {
            listenerMap[bookId]?.remove(listener)
        }
        // A reader screen registers here for the progress of its book.
        fun setListener(bookId: Int, listener: DownloadListener) {
            // The list is created on the first registration. Adding the same listener twice stores
            // it twice, and removeListener drops one occurrence.
            val listeners = listenerMap[bookId] ?: mutableListOf<DownloadListener>().also { listenerMap.put(bookId, it) }
            listeners.add(listener)
        }
    }

    private inner class BookDownloadTask(val bookId: Int, val bookName: String,val refresh:Boolean): Runnable{
        override fun run() {
            try {
                downloadState= STATE_PENDING
                currentBookId=bookId
                currentBookName=bookName

                progressHandler.sendEmptyMessage(STATE_PENDING)
                // blockingGet holds the executor thread; any error lands in the catch and ends the
                // whole book as STATE_ERROR.
                val catalog=repository.getBookCatalog(bookId,false).blockingGet()

                val indexes=mutableListOf<Int>()

                val subscription=repository.getSubscribedChapterIds(bookId).blockingGet()

                // A subscription of exactly one id equal to 0 takes every catalog status.
                // Otherwise it takes catalog entries with wordCount 0 plus the subscribed ids,
                // e.g. statuses 1 (wordCount 0) and 2 (wordCount 100) with subscription [5, 7]
                // give [1, 5, 7].
                if (subscription.size==1 && subscription.get(0).toInt()==0) {
                    indexes.addAll(catalog.map {
                        it.status
                    })
                } else {

                    val needDownload = catalog.filter {
                        it.wordCount == 0
                    }
                    indexes.addAll(needDownload.map {
                        it.status
                    })

                    indexes.addAll(subscription.map { it.toInt() })
                }
                val chapterTitles=repository.getChapterTitles(bookId)
                val chapterIds = chapterTitles.blockingGet().map{ it.toInt() }.toSet()
                // Drops every occurrence of an id found among the chapter titles: [1, 5, 7] minus
                // {5} leaves [1, 7], so chapterCount is 2.
                indexes.removeAll(chapterIds)

                chapterCount= indexes.size
                for (id in indexes) {
                    downloadState= STATE_PENDING
                    repository.getChapterContent(bookId, id, false, refresh).blockingGet()
                    // indexOf gives the first position, so a repeated id reports its earlier
                    // position.
                    currentIndex=indexes.indexOf(id)
                    currentChapterId=id
                    Thread.sleep(1000)
                    // Sends STATE_PENDING once per chapter, after a one-second pause.
                    progressHandler.sendEmptyMessage(downloadState)

                }
                downloadState= STATE_FINISHED
                progressHandler.sendEmptyMessage(STATE_FINISHED)
            } catch (e: Exception) {
                downloadState= STATE_ERROR
                progressHandler.sendEmptyMessage(STATE_ERROR)
            }
        }
    }


    /**
     * 更新通知栏信息
     * @param bookName String 书名
     * @param index Int 当前下载位置
     */
    fun updateNotification(bookName:String, index: Int) {
        // Channel creation is needed only from API 26 and happens once per channel id.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            //8.0以上需要特殊处理
            val id = applicationContext.getString(R.string.notification_channel_id)
            val name = applicationContext.getString(R.string.notification_channel_name)
            if (mNotificationManager.getNotificationChannel(id) == null) {
                val notificationChannel =
                    NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.description = name
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }

        // Built once and reused; setOnlyAlertOnce stops later updates from alerting again.
        if (notificationBuilder == null) {
            notificationBuilder = NotificationCompat.Builder(
                applicationContext,
                applicationContext.getString(R.string.notification_channel_id)
            )
            notificationBuilder!!.setOnlyAlertOnce(true)
        }

        // index is zero-based, so the last chapter equals chapterCount - 1: with 5 chapters and
        // index 2, max is 4 and progress is 50%.
        val max:Int=chapterCount-1
        val progress = (index/max.toDouble() *100).toInt()
        val builder = notificationBuilder?:return
        when {
            // Reaching max takes the completion branch, which shows 100%.
            index != max -> {
                builder.setContentTitle(StringBuilder(bookName).append(applicationContext.getString(R.string.downloading_novel)).toString())//通知内容
                builder.setContentText("${applicationContext.getString(R.string.download_progress)}$progress%")//子内容
            }
            else -> {
                builder.setContentText("${applicationContext.getString(R.string.download_progress)}100%")//子内容
                builder.setContentTitle("$bookName${applicationContext.getString(R.string.download_complete)}")
            }
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setAutoCancel(true)//点击通知是否移除
        // Uses the same zero-based scale as the percentage.
        builder.setProgress(max, index, false)
        // 1 is NotificationCompat.VISIBILITY_PUBLIC.
        builder.setVisibility(1)
        mNotificationManager.notify(notificationId, builder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // A running task may finish, but no new task is accepted.
        executor.shutdown()
    }

    interface DownloadListener

    override fun onBind(intent: Intent?): IBinder? = binder

}

/**
 * State codes, also used as the message codes sent to progressHandler.
 */
private const val STATE_PENDING = 1
private const val STATE_FINISHED = 2
private const val STATE_ERROR = 3
private const val STATE_NONE = 4
