package app.presenter.bookshelf

import app.comic.data.ReadingRepository
import app.model.ReadingHistory
import app.presenter.PresenterContract
import app.state.EventSubject
import app.state.Resource
import app.state.StateHolder
import app.tag.BookRepository
import app.tag.DownloadRepository
import app.tag.RecordRepository
import app.tag.UserRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * mBookRepository must be a ReadingRepository at runtime; both methods cast it and throw
 * ClassCastException otherwise.
 */
class BookshelfPresenter(val mBookRepository: BookRepository,
                         val mRecordRepository: RecordRepository,
                         mUserRepository: UserRepository,
                         val mDownloadRepository: DownloadRepository) : PresenterContract {
    /**
     * Keeps every subscription started here so they can be released together.
     */
    private val disposables = CompositeDisposable()

    // holder created but never kept
    init {
        StateHolder<Resource<List<ReadingHistory>>>()
    }

    private val activeBooksState = StateHolder<Resource<List<ReadingHistory>>>()
    private val deletedBooksState = StateHolder<Resource<List<ReadingHistory>>>()

    // holders created but never kept
    init {
        StateHolder<Resource<List<ReadingHistory>>>()
        StateHolder<Resource<List<ReadingHistory>>>()
        StateHolder<Resource<List<ReadingHistory>>>()
    }

    private val filteredRecordsState = StateHolder<Resource<List<ReadingHistory>>>()
    val isLoadingState = EventSubject<Boolean>()

    fun removeBooks(bookIds: Collection<Int>) {
        (mBookRepository as ReadingRepository).addBooks(bookIds)
                .subscribe()
                .apply { disposables.add(this) }
    }

    /**
     * The error path and every emitted result both set the loading flag to false, so it ends false
     * however the stream finishes.
     */
    fun loadBooks() {
        (mBookRepository as ReadingRepository).observeBookshelf()
                .doOnError { throwable ->
                    isLoadingState.subject.onNext(false)
                }
                .subscribe { res ->
                    isLoadingState.subject.onNext(false)
                    // Each result from observeBookshelf replaces the previous active list for
                    // observers.
                    activeBooksState.subject.onNext(res)
                }
                .apply { disposables.add(this) }
    }
}
