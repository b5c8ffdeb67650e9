package app.search

import app.presenter.PresenterContract
import app.state.StateHolder
import app.comic.data.RecommendRepositoryImpl
import app.tag.SearchRepository

/**
 * pageSize is only a constructor parameter and is not stored.
 */
class SearchPresenter(
    private val searchRepository: SearchRepository, pageSize: Int
) : PresenterContract {

    private val historyLiveData = StateHolder<Any>()

    /**
     * Keeps a searched keyword in the history (the newest comes first).
     */
    fun addHistory(keyword: String) {
        (searchRepository as RecommendRepositoryImpl).addHistory(keyword)
    }

}
