/*
 * Builds a new NovelDetailPresenter for the book id the activity currently holds, wiring in four
 * repositories taken from the app provider.
 */
package app.novel.detail.binding

import app.injection.AppProvider
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity

/** Creates the presenter for the activity's book from the provided repositories. */
internal class PresenterFactory(
    private val activity: NovelDetailActivity
) : () -> NovelDetailPresenter {

    override fun invoke(): NovelDetailPresenter {
        // The id is read when invoke runs, so the activity must already hold it by then.
        val bookId = NovelDetailActivity.peekBookId(activity)
        val bookDataRepository = AppProvider.mProviderImpl.findBookDataRepository()
        val userRepository = AppProvider.mProviderImpl.findUserRepository()
        val commentRepository = AppProvider.mProviderImpl.findCommentRepository()
        val searchRepository = AppProvider.mProviderImpl.findSearchRepository()

        // Arguments go in the constructor's order: id, then the book data, user, comment and
        // search repositories.
        return NovelDetailPresenter(
            bookId,
            bookDataRepository,
            userRepository,
            commentRepository,
            searchRepository
        )
    }
}
