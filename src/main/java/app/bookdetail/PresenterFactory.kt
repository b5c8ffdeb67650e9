/*
 * Builds a BookDetailPresenter for the activity's book. It takes the book detail, book data and
 * user repositories from AppProvider's shared repositories.
 */
package app.bookdetail

import app.injection.AppProvider
import app.presenter.error.BookDetailPresenter
import com.norleren.comic.app.component.bookdetail.BookDetailActivity

internal class PresenterFactory(private val activity: BookDetailActivity) : Function0<BookDetailPresenter> {
    override fun invoke(): BookDetailPresenter {
        val bookId = BookDetailActivity.getBookId(activity)
        val bookDetailRemoteDataSource = AppProvider.repositories.bookDetailRepository
        val bookDataRepository = AppProvider.repositories.bookDataRepository
        val userRepository = AppProvider.repositories.userRepository
        // The constructor takes the book id second, between the detail repository and the book
        // data repository.
        return BookDetailPresenter(bookDetailRemoteDataSource, bookId, bookDataRepository, userRepository)
    }
}
