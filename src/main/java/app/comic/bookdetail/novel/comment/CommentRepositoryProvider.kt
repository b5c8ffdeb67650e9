/*
 * Each call builds a new CommentPresenter around the app-wide commentRepository, and instance is
 * one shared provider.
 */
package app.comic.bookdetail.novel.comment

import app.injection.AppProvider
import app.novel.detail.binding.CommentPresenter

class CommentRepositoryProvider : () -> CommentPresenter {
    companion object {
        val instance = CommentRepositoryProvider()
    }

    override fun invoke(): CommentPresenter {
        return (AppProvider.mProviderImpl.commentRepository).let {
            CommentPresenter(it)
        }
    }
}
