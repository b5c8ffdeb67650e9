/*
 * Loads one page of boutique home data for a type and hands the outcome to CacheResultConsumer and
 * CacheErrorConsumer, both built with this presenter. For type 1 with a cached boutique value, the
 * cached value is emitted ahead of the remote one; otherwise only the remote request runs.
 * Subscriptions collect in a private CompositeDisposable.
 */
package app.data.callback

import app.cache.repository.CacheRepository
import app.comic.data.BoutiqueCacheConsumer
import app.comic.data.CachedHomeRepository
import app.comic.data.PairSecondExtractor
import app.data.mapper.BoutiqueMapper
import app.data.mapper.ComicRepository
import app.data.mapper.ErrorHandlingTransformer
import app.layout.HomeData
import app.model.AdRecommendations
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.BookStoreRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class BoutiquePresenter(private val mBookStoreRepository: BookStoreRepository) : PresenterContract {
    var page = 0
    var boutiquesState: StateHolder<Resource<AdRecommendations>>
    private val disposables = CompositeDisposable()

    init {
        boutiquesState = StateHolder()
    }

    fun loadBoutiques(type: Int) {
        val cachedRepository = mBookStoreRepository as CachedHomeRepository
        // page is read once per call, so a change takes effect at the next load.
        val pageIndex = page
        val boutiqueCache = (cachedRepository.factory.cache as CacheRepository).getBoutiqueCache()
        val remoteResult = (cachedRepository.factory.remote as ComicRepository).provider.getApiService().getBoutiqueList(pageIndex, type)
                .map(BoutiqueMapper)
                .compose<HomeData>(ErrorHandlingTransformer)
        // Each successful remote result passes to BoutiqueCacheConsumer before it becomes an
        // Observable for the branches below.
        val cacheThenRemote = remoteResult.doOnSuccess(BoutiqueCacheConsumer<HomeData>(cachedRepository)).toObservable()
        // Example: type 1 with a cached value gives two items, the cache and then the remote page.
        // If the remote call fails, onErrorReturn substitutes a value built from the cache pair.
        // refresh passes type 0, so it always takes the remote-only branch.
        val finalResult = if (type == 1 && boutiqueCache.second != null) {
            Observable.just(boutiqueCache.second!!)
                    .concatWith(cacheThenRemote.onErrorReturn(PairSecondExtractor(boutiqueCache as Pair<Any, Any>)))
                    .map(ResultMapper.cacheMapper)
        } else {
            cacheThenRemote.map(ResultMapper.remoteMapper)
                    .compose(cachedRepository.factory.transformer.observableErrorTransformer<AdRecommendations>())
        }
        val disposable = finalResult
                .doOnError(CacheErrorConsumer<Any>(this))
                .subscribe(CacheResultConsumer<Any>(this))
        disposables.add(disposable)
    }

    override fun refresh() {
        loadBoutiques(0)
    }

    /**
     * clear() keeps the container open, so loadBoutiques still works after dispose.
     */
    override fun dispose() {
        disposables.clear()
    }
}
