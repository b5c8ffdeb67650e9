/*
 * Loads one page of a book's comments at a time and wraps each result in a Resource, turning any
 * failure into an error Resource. refresh cancels loads still running before asking for page 0
 * again. Each load is tracked in disposables so that the next refresh can cancel it.
 */
package app.comment.presenter

import app.comic.data.CommentRepositoryImpl
import app.model.Comment
import app.presenter.PresenterContract
import app.state.Resource
import app.tag.CommentRepository
import app.tag.UserRepository

class CommentListPresenter(
    val commentRepository: CommentRepository,
    val userRepository: UserRepository,
    val sortOrder: Int,
    val bookId: Int
) : PresenterContract {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest Resource to each new subscriber.
     */
    @JvmField val commentsSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<Comment>>>()

    override fun refresh() {
        disposables.clear()
        loadPage(0)
    }

    fun loadPage(page: Int) {
        // sortOrder 0 asks the repository with mode 1, and any other value, such as 3, asks with
        // mode 2. Both branches require commentRepository to be a CommentRepositoryImpl.
        val request = if (sortOrder != 0) {
            (commentRepository as CommentRepositoryImpl).loadComments(bookId, 2, page)
        } else {
            (commentRepository as CommentRepositoryImpl).loadComments(bookId, 1, page)
        }
        val mapped = request.map(ResourceListMapper.instance).onErrorReturn(ErrorResourceMapper.instance)
        val consumer = DispatchResponseConsumer<Resource<List<Comment>>>(this)
        val disposable = mapped.subscribe(consumer) { it.printStackTrace() }
        disposables.add(disposable)
    }
}
