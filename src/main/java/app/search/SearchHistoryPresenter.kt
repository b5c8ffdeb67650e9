/*
 * Feeds the search screen's history and hot words. load() starts two subscriptions kept in the
 * composite. One queries the SearchHistoryStore table, maps each row's first column to a keyword
 * and observes on the remote factory's scheduler. The other is a hot-search API call run with the
 * factory's single schedulers. Both push lists to their StateHolders and print their errors, and
 * delete and clearHistory write to the same table.
 */
package app.search

import app.model.BookGroup
import app.presenter.PresenterContract
import app.state.StateHolder
import app.comic.data.RecommendRepositoryImpl
import app.tag.SearchRepository
import io.reactivex.disposables.CompositeDisposable

class SearchHistoryPresenter(
    private val searchRepository: SearchRepository,
    private val pageSize: Int
) : PresenterContract {

    //disposable
    val disposables = CompositeDisposable()

    //历史搜索
    val historyLiveData = StateHolder<List<String>>()

    //热词
    val hotWordLiveData = StateHolder<List<String>>()

    //查询结果
    val resultLiveData = StateHolder<BookGroup>()

    /**
     * This is evaluated on every access and requires searchRepository to be a
     * RecommendRepositoryImpl, or the cast throws ClassCastException.
     */
    private val factory get() = (searchRepository as RecommendRepositoryImpl).factory

    /**
     * The kept keywords, newest first, on each change, and the section's hot words
     * (v1/search.hot_keyword); pageSize is the store section the screen passes.
     */
    fun load() {
        disposables.add(factory.cache.provider.cache
            .createQuery("SearchHistoryStore", "SELECT keyword FROM SearchHistoryStore ORDER BY _id DESC")
            .mapToList { it.getString(0) }
            .observeOn(factory.remote.observeScheduler)
            .subscribe(historyLiveData.subject::onNext, Throwable::printStackTrace))
        disposables.add(factory.remote.provider.getApiService().getHotSearch(pageSize)
            .compose(factory.remote.singleSchedulers())
            .subscribe(hotWordLiveData.subject::onNext, Throwable::printStackTrace))
    }

    fun delete(keyword: String) {
        // The keyword is bound to the ? placeholder, so only rows whose keyword equals it exactly
        // are removed.
        factory.cache.provider.cache.delete("SearchHistoryStore", "keyword = ?", keyword)
    }

    fun clearHistory() {
        factory.cache.provider.cache.delete("SearchHistoryStore", null)
    }

}
