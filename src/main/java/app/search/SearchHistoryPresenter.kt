package app.search

import app.model.BookGroup
import app.presenter.PresenterContract
import app.state.StateHolder
import app.tag.SearchRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * History, hot words and results are kept in separate holders and update independently.
 */
class SearchHistoryPresenter(
    private val searchRepository: SearchRepository,
    private val pageSize: Int
) : PresenterContract {

    //disposable
    private val disposables = CompositeDisposable()

    //历史搜索
    val historyLiveData = StateHolder<List<String>>()

    //热词
    val hotWordLiveData = StateHolder<List<String>>()

    //查询结果
    val resultLiveData = StateHolder<BookGroup>()

}
