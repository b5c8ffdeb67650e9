/*
 * Updates the reader screens on the handler's looper from download status messages sent by the
 * book download service. It first reads a snapshot of the service's current chapter, index, total
 * and book listeners. The message code picks what happens: progress refreshes the notification and
 * each listener's activity, error shows a toast and refreshes only the buttons, and completion
 * does both with the progress reset. Every listener is cast to DownloadServiceCallback, and its
 * activity is updated through static ReaderActivity functions.
 */
package app.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.ToastUtils
import com.norleren.comic.app.service.BookDownloadService
import com.dalnetec.i18n.app.R
import app.reader.listener2.DownloadServiceCallback
import com.zalratec.view.ReaderActivity

class DownloadHandler(private val service: BookDownloadService, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        //章节id
        val chapterId = service.currentChapterId
        //进度
        val index = service.currentIndex
        //总进度
        val total = service.chapterCount
        //分发消息
        val downloadListeners = service.listenerMap[service.currentBookId, arrayListOf()]
        // Codes: 1 is progress, 2 is completion, 3 is error. Any other code does nothing.
        when (msg.what) {
            //下载进度
            1 -> {
                service.updateNotification(service.currentBookName, service.currentIndex)
                // Listeners must be DownloadServiceCallback instances, or the cast throws
                // ClassCastException.
                downloadListeners.forEach {
                    service.downloadState
                    ReaderActivity.updateDownloadButton((it as DownloadServiceCallback).activity)
                    ReaderActivity.highlightChapter((it as DownloadServiceCallback).activity, chapterId)
                    ReaderActivity.updateDownloadProgress((it as DownloadServiceCallback).activity, index, total)
                }
            }
            // An error leaves the highlighted chapter and the progress display as they were, and
            // only refreshes the download button.
            3 -> {
                //提示用户下载错误,像xxx下载错误
                ToastUtils.showToast(
                    service.applicationContext,
                    service.getString(R.string.download_error, service.currentBookName)
                )
                downloadListeners.forEach {
                    service.downloadState
                    ReaderActivity.updateDownloadButton((it as DownloadServiceCallback).activity)
                }
            }
            //下载完成
            2 -> {
                service.updateNotification(service.currentBookName, service.currentIndex)
                ToastUtils.showToast(
                    service.applicationContext,
                    service.getString(R.string.index_download_complete)
                )
                downloadListeners.forEach {
                    service.downloadState
                    ReaderActivity.updateDownloadButton((it as DownloadServiceCallback).activity)
                    ReaderActivity.highlightChapter((it as DownloadServiceCallback).activity, chapterId)
                    // On completion the progress display restarts at 0 of the total, for example
                    // 0/40 rather than 40/40.
                    ReaderActivity.updateDownloadProgress((it as DownloadServiceCallback).activity, 0, total)
                }
            }
        }
    }
}
