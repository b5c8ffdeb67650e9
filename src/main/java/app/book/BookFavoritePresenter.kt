/*
 * Holds a book list screen's state: a CompositeDisposable for its subscriptions and a StateHolder
 * carrying the resulting list of books.
 */
package app.book

import app.model.Book
import app.presenter.PresenterContract
import app.state.StateHolder
import app.tag.BookRepository
import io.reactivex.disposables.CompositeDisposable

class BookFavoritePresenter(
    val bookRepository: BookRepository
) : PresenterContract {

    //disposable
    val disposables = CompositeDisposable()

    //查询结果列表
    val resultLiveData = StateHolder<List<Book>>()


}
