/*
 * Sends a bookshelf sync request for the presenter's book when subscribed, but only if a user with
 * a positive id is set.
 */
package reader.presenter

import com.norleren.comic.remote.model.BookshelfSyncModel
import app.data.mapper.ComicRepository
import app.comic.core.network.transformException
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposables

class BookshelfSyncAction(val presenter: NovelReaderPresenter) : CompletableSource {
    override fun subscribe(observer: CompletableObserver) {
        val presenter = presenter
        val bookState = presenter.bookState
        // With a null bookState or an id of 0 or below, no request is made and the observer still
        // completes.
        if (bookState != null && bookState.id > 0) {
            val repository = presenter.bookRepository
            (repository.factory.remote() as ComicRepository).provider
                .getApiService()
                .syncBookshelf(BookshelfSyncModel(intArrayOf(presenter.bookId), IntArray(0)))
                .compose(transformException())
                .ignoreElement()
                .let { presenter.disposables.add(it.subscribe()) }
        }
        // Completion does not wait for the request: the sync runs on its own subscription held in
        // presenter.disposables, and its errors never reach this observer.
        observer.onSubscribe(Disposables.empty())
        observer.onComplete()
    }
}
