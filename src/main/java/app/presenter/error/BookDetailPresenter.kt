/*
 * Holds the state of a book detail screen. The Consumer classes in this package push the reading
 * history, book group and chapter list into detailResultSubject, bookDetailSubject and
 * chapterListSubject, and disposables collects the subscriptions.
 */
package app.presenter.error

import app.comic.data.UserRepository
import app.model.BookGroup
import app.model.BookSummary2
import app.model.ReadingHistory
import app.presenter.PresenterContract
import app.state.StateHolder
import app.tag.BookDetailRepository
import app.tag.BookRepository
import app.tag.UserDataRepository
import io.reactivex.disposables.CompositeDisposable

class BookDetailPresenter(
    internal val bookDetailRepository: BookDetailRepository,
    /** 漫画Id */
    internal val bookId: Int,
    internal val bookRepository: BookRepository,
    private val userRepository: UserDataRepository
) : PresenterContract {
    val disposables = CompositeDisposable()
    internal val detailResultSubject = StateHolder<ReadingHistory>()
    val titleSubject = StateHolder<String>()
    internal val bookDetailSubject = StateHolder<BookGroup>()
    val errorSubject = StateHolder<String>()
    internal val chapterListSubject = StateHolder<List<BookSummary2>>()
    /**
     * RecommendFetchFunction reads this as the id whose item list it fetches; it starts at 0.
     */
    var comicId = 0

    fun isLoggedIn(): Boolean {
        // The cast throws ClassCastException unless the injected repository is a UserRepository.
        return (userRepository as UserRepository).isLoggedIn()
    }
}
