/*
 * Builds a CommentWorker from the app-wide comment and user repositories and the fragment's
 * bookId, which is read each time it is invoked.
 */
package app.comment.list

import app.comment.presenter.CommentWorker
import app.injection.AppProvider

class CommentRepositoryFactory(private val fragment: CommentListFragment) :
    () -> CommentWorker {
    override fun invoke(): CommentWorker {
        return CommentWorker(
            AppProvider.mProviderImpl.commentRepository,
            AppProvider.mProviderImpl.userRepository,
            fragment.bookId
        )
    }
}
