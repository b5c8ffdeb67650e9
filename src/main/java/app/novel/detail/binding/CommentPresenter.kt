/*
 * Presenter holding a comment repository and a composite container for its Rx subscriptions.
 */
package app.novel.detail.binding

import com.norleren.comic.domain.repository.CommentRepository
import app.presenter.PresenterContract
import io.reactivex.disposables.CompositeDisposable

class CommentPresenter(private val commentRepo: CommentRepository) : PresenterContract {
    private val disposables = CompositeDisposable()
}
