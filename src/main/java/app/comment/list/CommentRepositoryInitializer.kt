/*
 * Lazily supplies CommentEditDialog's presenter, wrapping AppProvider's comment repository each
 * time it is invoked.
 */
package app.comment.list

import app.comment.presenter.CommentPresenter
import app.injection.AppProvider

internal object CommentRepositoryInitializer : () -> CommentPresenter {
    override fun invoke(): CommentPresenter {
        val repo = AppProvider.mProviderImpl.commentRepository
        return CommentPresenter(repo)
    }
}
