package app.comment.presenter

import app.presenter.PresenterContract
import app.state.Resource
import app.tag.CommentRepository

/**
 * Comment results are typed Resource<String>, unlike CommentListPresenter's
 * Resource<List<Comment>>.
 */
class CommentPresenter(
    val commentRepository: CommentRepository
) : PresenterContract {
    val disposables = i.b.b.b_2()
    val commentsSubject = i.b.i.b_2<Resource<String>>()
}
