/*
 * Stores the user repository and a subscription container. The comment repository and the book id
 * are plain constructor parameters, so they are never kept.
 */
package app.comment.presenter

import app.presenter.PresenterContract
import app.tag.CommentRepository
import app.tag.UserRepository

class CommentWorker(
    commentRepository: CommentRepository,
    val userRepository: UserRepository,
    bookId: String) : PresenterContract {
    val disposables = io.reactivex.disposables.CompositeDisposable()
}
