/*
 * Loads one ranking list for the current type and count and passes the mapped items to
 * RankingListConsumer. On failure, RankingListErrorHandler runs first and then the stack trace is
 * printed.
 */
package app.ranking2

import app.comic.data.ProductListMapper
import app.model.CategoryItem
import app.comic.data.StoreRepository
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.RankBookListMapper
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class RankingListPresenter(private val rankingRepository: StoreRepository) : PresenterContract {
    val disposables = CompositeDisposable()
    val rankingListState: StateHolder<Resource<List<CategoryItem>>> = StateHolder()
    /**
     * type and count are read only when loadRankingList builds the request, so set them before
     * calling it; count starts at 3.
     */
    var type: String = ""
    var count: Int = 3

    fun loadRankingList() {
        // Disposes any earlier request first, so only the latest request's result is delivered.
        disposables.clear()

        val disposable = rankingRepository.remote.getRankingListByType(type, count)
                .map(RankBookListMapper)
                .compose(ErrorHandlingTransformer)
                .map(ProductListMapper)
                .doOnError(RankingListErrorHandler(this))
                .subscribe(RankingListConsumer(this), Consumer { t -> t.printStackTrace() })

        disposables.add(disposable)
    }

}
