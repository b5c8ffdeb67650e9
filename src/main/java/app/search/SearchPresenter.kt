package app.search

import app.presenter.PresenterContract
import app.state.StateHolder
import app.tag.SearchRepository

/**
 * pageSize is only a constructor parameter and is not stored.
 */
class SearchPresenter(
    private val searchRepository: SearchRepository, pageSize: Int
) : PresenterContract {

    private val historyLiveData = StateHolder<Any>()

}
