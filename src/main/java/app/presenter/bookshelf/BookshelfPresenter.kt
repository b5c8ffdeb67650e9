/*
 * Presents the bookshelf. loadBooks wraps each book list from the reading repository in a
 * Resource, pushes it to booksState and emits false on dismissEvents. removeBooks asks the same
 * repository to delete books by id. Both methods keep their subscriptions in the public
 * disposables.
 */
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
 * shelfRepository must be a ReadingRepository at runtime; both methods cast it and throw
 * ClassCastException otherwise.
 */
class BookshelfPresenter(val shelfRepository: BookRepository,
                         val recordRepository: RecordRepository,
                         mUserRepository: UserRepository,
                         val downloadRepository: DownloadRepository) : PresenterContract {
    val disposables = CompositeDisposable()

    // holder created but never kept
    init {
        StateHolder<Resource<List<ReadingHistory>>>()
    }

    val booksState = StateHolder<Resource<List<ReadingHistory>>>()
    val downloadsState = StateHolder<Resource<List<ReadingHistory>>>()

    // holders created but never kept
    init {
        StateHolder<Resource<List<ReadingHistory>>>()
        StateHolder<Resource<List<ReadingHistory>>>()
        StateHolder<Resource<List<ReadingHistory>>>()
    }

    val downloadResults = StateHolder<Resource<List<ReadingHistory>>>()
    val dismissEvents = EventSubject<Boolean>()

    /**
     * The removal is subscribed with no callbacks, so nothing here reports its success or failure;
     * only the disposable is kept.
     */
    fun removeBooks(bookIds: Collection<Int>) {
        (shelfRepository as ReadingRepository).removeBooks(bookIds)
                .subscribe()
                .apply { disposables.add(this) }
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones, so calling it twice
     * leaves two streams feeding booksState.
     */
    fun loadBooks() {
        (shelfRepository as ReadingRepository).observeBooks().map { Resource(it) }
                .doOnError { throwable ->
                    dismissEvents.subject.onNext(false)
                }
                .subscribe { res ->
                    dismissEvents.subject.onNext(false)
                    // Each result from observeBooks replaces the previous active list for
                    // observers.
                    booksState.subject.onNext(res)
                }
                .apply { disposables.add(this) }
    }
}
