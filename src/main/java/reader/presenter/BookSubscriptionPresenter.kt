/*
 * Fetches the chapter titles for one book and passes the result to CatalogUpdateHandler, keeping
 * the subscription in disposables so it can be disposed with the presenter.
 */
package reader.presenter

import app.comic.data.ReadingRepository
import core.domain.repository.BookRepo
import core.domain.repository.UserRepo
import app.presenter.PresenterContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class BookSubscriptionPresenter(
val bookId: Int,
userRepo: UserRepo,
bookRepo: BookRepo) : PresenterContract{


    val bookRepository : BookRepo = bookRepo
    @JvmField
    val stringsSubject: BehaviorSubject<Array<String>> = BehaviorSubject.create()
    val disposables = CompositeDisposable()

    fun subscribeBook() {
        // bookRepo is cast to ReadingRepository here, so any other BookRepo implementation throws
        // ClassCastException when subscribeBook runs.
        disposables.add((bookRepository as ReadingRepository).getChapterTitles(bookId)
            .doOnSuccess(CatalogUpdateHandler(this))
            .subscribe())
    }
}
