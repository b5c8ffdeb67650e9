/*
 * On start, requests a page of comics from navigationRepository for the section in currentPage.
 * Errors go to SecondaryErrorHandler and results to SecondaryResultConsumer, both built with this
 * presenter.
 */
package app.data.secondary

import app.model.BookSummary
import app.model.Pagination
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.TagI
import io.reactivex.disposables.CompositeDisposable

class ComicFeedPresenter(
    private val navigationRepository: TagI
): PresenterContract {
    val disposables = CompositeDisposable()
    val resultSubject = StateHolder<Resource<Pagination<BookSummary>>>()
    /**
     * Starts at 0 and must be set before onStart, which reads it.
     */
    var currentPage = 0

    override fun onStart() {
        // currentPage holds the section the screen sets; every onStart asks for the first page
        // (offset 0).
        val disposable = navigationRepository.progressComics(0, currentPage).doOnError(SecondaryErrorHandler<Any>(this)).subscribe(SecondaryResultConsumer<Any>(this));
        // Each onStart adds a further subscription, and nothing here clears the earlier ones.
        disposables.add(disposable)
    }
}
