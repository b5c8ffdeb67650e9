/*
 * Runs chapter selection and download for one book and publishes each outcome through StateHolder
 * fields. Once chapters holds a list, updateSelection sets a start and length in selectionRange.
 * selectCount turns count chapters from that start into ids and hands them to checkChapters, which
 * stores them in chapterIds and queries the server, and downloadSelected later fetches and
 * downloads the stored ids. The code uses each chapter's status as its id, and every subscription
 * is kept in disposables.
 */
package app.data.refresh

import app.comic.data.ChapterRemoteSource
import app.comic.data.PageMapper
import app.data.mapper.ComicRepository
import app.data.mapper.DownloadCheckMapper
import app.data.mapper.ErrorHandlingTransformer
import app.model.BookSummary2
import app.model.ChapterLink
import app.model.ReadingHistory
import app.model.User
import app.presenter.PresenterContract
import app.state.StateHolder
import app.tag.BookRepository
import app.tag.DownloadRepository
import app.tag.UserRepository
import com.norleren.comic.remote.model.DownloadRequestModel

class ChapterDownloadPresenter(
    val bookId: Int,
    val downloadRepository: DownloadRepository,
    val bookRepository: BookRepository,
    val userRepository: UserRepository
) : PresenterContract {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val downloadStatus = StateHolder<ReadingHistory>()
    val chapters = StateHolder<List<BookSummary2>>()
    val bookDetail = StateHolder<User>()
    val bookInfo = StateHolder<ChapterLink>()
    val selectionRange = StateHolder<IntArray>()
    val pendingChapters = StateHolder<List<BookSummary2>>()
    val selectedIndices = StateHolder<IntArray>()
    val errorMessage = StateHolder<String>()
    /**
     * Set only by checkChapters, and while it is null, downloadSelected does nothing.
     */
    var chapterIds: IntArray? = null

    fun checkChapters(chapterIds: IntArray) {
        this.chapterIds = chapterIds
        val repository = downloadRepository
        val id = bookId

        val source = repository as ChapterRemoteSource
        // The casts require downloadRepository to be a ChapterRemoteSource whose factory.remote is
        // a ComicRepository.
        val request = (source.factory.remote as ComicRepository).provider.getApiService()
            .checkChaptersDownload(DownloadRequestModel(id, chapterIds))
            .map(DownloadCheckMapper)
            .compose(ErrorHandlingTransformer)

        val resolved = request.map(PageMapper.instance)
            .compose(source.factory.remote().singleSchedulers())
            .compose(source.factory.remote().singleErrorResolver())

        val disposable = resolved.doOnSuccess(BookInfoConsumer(this))
            .doOnError(BookErrorConsumer(this))
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * With 10 chapters and the match at index 3, selectionRange becomes [3, 7], and with no match
     * it becomes [0, 10]. With no list, nothing is sent.
     */
    fun updateSelection(chapterId: Int) {
        val list = chapters.value
        if (list != null) {
            // Range runs from the matching chapter to the end of the list
            for ((index, chapter) in list.withIndex()) {
                if (chapter.status == chapterId) {
                    selectionRange.subject.onNext(intArrayOf(index, list.size - index))
                    return
                }
            }
            selectionRange.subject.onNext(intArrayOf(0, list.size))
        }
    }

    /**
     * For example, chapterIds [5, 6, 7] with selectedIndices [6] downloads [5, 7], and with no
     * selectedIndices all three are downloaded. fetchChapters still receives every stored id.
     */
    fun downloadSelected() {
        val chapterIds = this.chapterIds
        if (chapterIds != null) {
            val repository = downloadRepository
            val id = bookId
            val fetch = (repository as ChapterRemoteSource).fetchChapters(id, chapterIds)
            val targetRepository = downloadRepository
            val targetBookId = bookId
            val collection = ArrayList<Int>()
            for (chapterId in chapterIds) {
                val indices = selectedIndices.value
                if (indices == null || !indices.contains(chapterId)) collection.add(chapterId)
            }
            // andThen subscribes to the download only after the fetch completes, and an error from
            // either step goes to SyncErrorConsumer.
            val disposable = fetch.andThen((targetRepository as ChapterRemoteSource).downloadChapters2(targetBookId, collection.toIntArray()))
                .doOnSuccess(PendingListConsumer(this))
                .doOnError(SyncErrorConsumer(this))
                .subscribe()
            disposables.add(disposable)
        }
    }

    /**
     * With selectionRange [3, 7] and count 4, list positions 3 to 6 are checked. A start plus
     * count beyond the list size makes subList throw.
     */
    fun selectCount(count: Int) {
        val list = chapters.value
        if (list != null) {
            val indices = selectionRange.value
            if (indices != null) {
                val start = indices[0]
                val iterable = list.subList(start, count + start)
                val collection = ArrayList<Int>()
                for (chapter in iterable) collection.add(chapter.status)
                val ids = collection.toIntArray()
                checkChapters(ids)
            }
        }
    }
}
