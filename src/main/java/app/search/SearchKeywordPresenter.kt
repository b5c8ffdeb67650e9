/*
 * Runs remote keyword searches and publishes each outcome as a Resource in resultLiveData. The
 * keyword lives in keywordLiveData, which is seeded from the constructor. loadFirstPage follows
 * every keyword, while search2 handles just one; both skip empty keywords and route results to
 * SearchResultConsumer.
 */
package app.search

import app.model.BookSummary
import app.model.Pagination
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.SearchRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SearchKeywordPresenter(
    private val searchRepository: SearchRepository,
    private val keyword: String,
    val pageNumber: Int
) : PresenterContract {

    //disposable
    val disposables = CompositeDisposable()

    //keyword
    private val keywordLiveData = StateHolder<String>()

    //result
    val resultLiveData = StateHolder<Resource<Pagination<BookSummary>>>()

    init {
        keywordLiveData.subject.onNext(keyword)
    }

    /**
     * The pageNumber parameter shadows the property of the same name, and page defaults to 0.
     * Failures become ErrorResourceMapper values, so search errors arrive as items and not as
     * stream errors.
     */
    fun searchRemote(pageNumber: Int, keyword: String, page: Int = 0): Observable<Resource<Pagination<BookSummary>>> {
        return searchRepository.searchRemote(pageNumber, keyword, page)
            .map(ResourceWrapMapper)
            .onErrorReturn(ErrorResourceMapper)
    }

    override fun loadFirstPage() {
        disposables.add(keywordLiveData.asObservable
            .filter(NonEmptyFilter())
            .switchMap(KeywordSearchMapper(this))
            .subscribe(SearchResultConsumer<Any>(this), SearchErrorConsumer))
    }

    /**
     * A new keyword from the search bar; its first page is searched at once.
     */
    fun setKeyword(keyword: String) {
        keywordLiveData.subject.onNext(keyword)
        search2()
    }

    /**
     * Searches the current keyword once from the first page; the answer goes to resultLiveData.
     */
    fun search2() {
        // take(1) completes after one keyword, so this subscription starts at most one search.
        disposables.add(keywordLiveData.asObservable.take(1)
            .filter(NonEmptyFilter())
            .switchMap(KeywordSearchMapper(this))
            .subscribe(SearchResultConsumer<Any>(this), SearchErrorConsumer))
    }

    fun keywordObservable(): Observable<String> {
        return keywordLiveData.asObservable
    }

}
