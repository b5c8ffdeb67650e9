/*
 * Holds the reactive state for a book's end page. loadInitialData fetches the book, loads pages
 * through EndPageLoader and watches the user, keeping each subscription in disposables. Page
 * requests flow as indices through pageIndexSubject, and the book, page and user results go to
 * separate consumers that receive this view model.
 */
package app.comic.bookdetail.novel.endpage

import app.model.Book
import app.model.BookAndExt
import app.model.User
import app.presenter.PresenterContract
import app.repository.BookRepository
import app.repository.RecommendRepository
import app.comic.data.UserRepository
import app.util.ToastUtils
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CommentViewModel(
    val userRepo: UserRepository,
    val bookId: Int,
    @JvmField val bookRepo: BookRepository,
    val recommendRepository: RecommendRepository
) :
    PresenterContract {
    val disposables = CompositeDisposable()
    @JvmField val userSubject = BehaviorSubject.create<User>()
    @JvmField val bookSubject = BehaviorSubject.create<Book>()
    @JvmField val pageStateSubject: BehaviorSubject<PageState> =
        BehaviorSubject.create()
    /**
     * A PublishSubject drops values sent before anyone subscribes, so emitPageIndex has no effect
     * until loadInitialData has run.
     */
    private val pageIndexSubject = PublishSubject.create<Int>()
    val titleSubject = BehaviorSubject.create<String>()
    @JvmField val bookAndExtSubject = BehaviorSubject.create<List<BookAndExt>>()
    fun loadInitialData() {
        // The second loadBook argument keeps its default value.
        val bookDisposable = ToastUtils.fetchBook(bookRepo!!, bookId)
            .subscribe(ComicItemConsumer<Any>(this), FunctionConsumer<Throwable>(Throwable::printStackTrace))
        disposables.add(bookDisposable)
        // EndPageLoader never emits an error, so one failed page does not end this stream;
        // flatMapSingle may deliver results out of request order.
        val pageDisposable = pageIndexSubject.flatMapSingle(EndPageLoader(this))
            .doOnNext(GenreEntryConsumer<Any>(this))
            .subscribe()
        disposables.add(pageDisposable)
        // This emit comes after the subscription above, so the first page is requested.
        pageIndexSubject.onNext(0)
        val userDisposable = userRepo!!.observeUser()
            .doOnNext(BookStateConsumer<Any>(this))
            .subscribe()
        disposables.add(userDisposable)
    }

    /**
     * Unlike emitPageIndex, this runs ActionRunnable for the index on the io scheduler.
     */
    fun loadPage(pageIndex: Int) {
        val c = Completable.fromAction(ActionRunnable(this, pageIndex))
            .subscribeOn(Schedulers.io())
            .subscribe()
        disposables.add(c)
    }

    fun emitPageIndex(pageIndex: Int) {
        pageIndexSubject.onNext(pageIndex)
    }
}
