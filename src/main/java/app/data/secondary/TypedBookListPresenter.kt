/*
 * Loads the hot or latest comic list chosen by listType, in pages of 20. reloadList clears earlier
 * subscriptions and then calls loadList with seed 0. Each list type tags its consumers with its
 * own index.
 */
package app.data.secondary

import app.model.BookSummary
import app.model.Pagination
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.TagI
import io.reactivex.disposables.CompositeDisposable

class TypedBookListPresenter(
    private val navigationRepository: TagI,
    private val listType: String
): PresenterContract {
    val disposables = CompositeDisposable()
    var resultSubject = StateHolder<Resource<Pagination<BookSummary>>>()

    fun reloadList(page: Int) {
        // clear disposes every pending load but leaves the composite usable, so an older request
        // cannot deliver after the reload.
        disposables.clear()
        loadList(page, 0)
    }

    fun loadList(page: Int, seed: Int) {
        val pageSize = 20
        // "hot" passes index 0 and "latest" passes 1 to both consumers. Any other listType returns
        // at once, and nothing is added to disposables.
        val disposable = when (listType) {
            "hot" -> { navigationRepository.hotComics(page, seed, pageSize).doOnError(ErrorMessageConsumer(0, this)).subscribe(ResultConsumer(0, this)) }
            "latest" -> { navigationRepository.latestComics(page, seed, pageSize).doOnError(ErrorMessageConsumer(1, this)).subscribe(ResultConsumer(1, this)) }
            else -> { return }
        }
        disposables.add(disposable)
    }

}
