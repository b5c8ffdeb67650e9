/*
 * Lazy factory for a page's CommentListPresenter. On invoke, it reads the comment and user
 * repositories from AppProvider and the owning fragment's type and bookId as they are at that
 * moment.
 */
package app.comment.list

import app.comment.presenter.CommentListPresenter
import app.injection.AppProvider

internal class CommentViewModelInitializer(private val owner: CommentPageFragment) : () -> CommentListPresenter {
    override fun invoke(): CommentListPresenter {
        val repositories = AppProvider.mProviderImpl
        return CommentListPresenter(repositories.commentRepository,
                repositories.userRepository,
                owner.type,
                owner.bookId)
    }
}
