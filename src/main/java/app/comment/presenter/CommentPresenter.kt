/*
 * Holds the comment repository, a subscription container and a PublishSubject, which passes string
 * Resources only to observers already subscribed.
 */
package app.comment.presenter

import app.presenter.PresenterContract
import app.state.Resource
import app.tag.CommentRepository

class CommentPresenter(
    val commentRepository: CommentRepository
) : PresenterContract {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val commentsSubject = io.reactivex.subjects.PublishSubject.create<Resource<String>>()
}
