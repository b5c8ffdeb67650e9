/*
 * Tracks chapter download state for one book, identified by bookId, and starts repository work for
 * it. startDownloadQueue and downloadChapter each subscribe to a downloadRepository call, hand its
 * success to a consumer built with this presenter, and keep the subscription in disposables. The
 * holders and event subjects let observers follow the chapter list, chapter status, downloading
 * lists and a downloading flag. hasActiveDownload reads whatever chapter list is currently held.
 */
package app.data.refresh

import app.model.BookSummary2
import app.model.DownloadChapter
import app.model.ReadingHistory
import app.presenter.PresenterContract
import app.state.EventSubject
import app.state.StateHolder
import app.tag.BookRepository
import app.tag.TagH
import io.reactivex.disposables.CompositeDisposable

class BookDownloadPresenter(
    val bookId: Int,
    val downloadRepository: TagH,
    val bookRepository: BookRepository
): PresenterContract {

    val disposables = CompositeDisposable()
    val chapterListSubject = StateHolder<List<DownloadChapter>>()
    private val chapterStatusSubject = StateHolder<ReadingHistory>()
    val downloadingChapters = EventSubject<List<BookSummary2>>()
    val isDownloadingSubject = EventSubject<Boolean>()

    // true if any chapter is still in status 0 or 1
    fun hasActiveDownload(): Boolean {
        // An unset value or an empty list yields false; statuses [2, 1] yield true because of the
        // 1.
        return chapterListSubject.value?.any { it.status == 0 || it.status == 1 } ?: false
    }

    fun startDownloadQueue() {
        // The subscription goes into disposables, so clearing or disposing that composite cancels
        // a queue start still in flight.
        val disposable = downloadRepository.startDownloadQueue(bookId).doOnSuccess(UserListConsumer(this)).subscribe();
        disposables.add(disposable);
    }

    /**
     * Exposes the private status holder, so callers observe or read it through this getter.
     */
    fun getChapterStatus(): StateHolder<ReadingHistory> {
        return chapterStatusSubject;
    }

    fun downloadChapter(chapterId: Int) {
        val disposable = downloadRepository.loadChapter(bookId, chapterId).doOnSuccess(RefreshResultConsumer<Any>(this)).subscribe();
        disposables.add(disposable)
    }
}
