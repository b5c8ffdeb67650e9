package app.presenter.request

import app.comic.data.ReadingRepository
import app.comic.data.UserRepository
import app.download.DownloadManager2
import app.injection.AppProvider
import app.model.BookSummary2
import app.model.User
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.BookRepository
import app.tag.UserDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ChapterListPresenter(
    internal val bookRepository: BookRepository,
    internal val userRepository: UserDataRepository
) : PresenterContract {
    val disposables = CompositeDisposable()
    val chapterSubject = StateHolder<Resource<List<BookSummary2>>>()
    internal val chapterItemSubject = StateHolder<User>()

    fun onChapterSelected(id: Int) {

    }

    fun loadChapters(id: Int) {
        val disposable = chapters(id).doOnError(RequestErrorConsumer(this)).subscribe(RequestSuccessConsumer(this))
        disposables.add(disposable)
    }

    /** The book's catalogue, the chapters the user bought marked selected. */
    private fun chapters(id: Int): Observable<List<BookSummary2>> {
        val chapterMap = bookRepository.getBookCatalog(id, false).map(
            ChapterMapFunction
        ).toObservable()
        // Logged-out users get an empty id list, so no chapter is marked selected.
        val selectedChapter = if (isLoggedIn()) {
            (bookRepository as ReadingRepository).getSubscribedChapterIds(
                id
            ).onErrorReturn(EmptyIntArrayFunction).map(IntArrayToListFunction).toObservable()
        } else {
            Observable.just(emptyList<Int>())
        }
        // Each subscribed id flags its chapter before the map is flattened to a list.
        return Observable.zip(chapterMap, selectedChapter, ChapterSelectZipper).map(
            ChapterMapToListFunction
        )
    }

    /**
     * The book's free chapters and those the user bought go to the download queue (DownloadManager2), as
     * the download choice sends them: their pages are fetched and their download rows written first. The
     * catalogue is loaded again after, which also closes the screen's loading dialog; an error comes back
     * as the catalogue's error.
     */
    fun download(id: Int) {
        val downloads = AppProvider.mProviderImpl.downloadRepository
        val disposable = chapters(id).firstOrError()
            .map { chapters -> chapters.filter { it.wordCount != 1 || it.selected }.map { it.status }.toIntArray() }
            .flatMap { ids -> downloads.downloadChapters2(id, ids) }
            .subscribe({ chapters ->
                DownloadManager2.addChapters(id, chapters)
                loadChapters(id)
            }, RequestErrorConsumer(this))
        disposables.add(disposable)
    }

    fun isLoggedIn(): Boolean {
        // Throws unless userRepository is a UserRepository.
        return (userRepository as UserRepository).isLoggedIn()
    }
}
