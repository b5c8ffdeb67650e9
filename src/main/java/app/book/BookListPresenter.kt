/*
 * Has the same shape as BookFavoritePresenter: a CompositeDisposable for subscriptions and a
 * StateHolder for the book list result, with no loading here.
 */
package app.book

import app.model.Book
import app.presenter.PresenterContract
import app.state.StateHolder
import app.tag.BookRepository
import io.reactivex.disposables.CompositeDisposable

class BookListPresenter(
    val bookRepository: BookRepository
) : PresenterContract {

    //disposable
    val disposables = CompositeDisposable()

    //查询结果列表
    val resultLiveData = StateHolder<List<Book>>()

}
