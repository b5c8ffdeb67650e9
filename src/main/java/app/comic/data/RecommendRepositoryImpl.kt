/*
 * Reaches the comic remote repository for recommendations, end-of-book picks and search, and the
 * cache for search keywords. Each call casts factory.remote to ComicRepository when the method
 * runs, so any other remote type throws ClassCastException right there. The three remote methods
 * compose differently: only getEndPage adds schedulers, while both getEndPage and searchRemote add
 * the error resolver.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.data.DataRepository
import app.data.mapper.ComicRepository
import app.model.BookCategory
import app.tag.RecommendRepository
import app.data.mapper.ErrorHandlingTransformer
import app.model.BookSummary
import app.model.Pagination
import com.norleren.comic.remote.model.PaginationModel
import com.norleren.comic.remote.model.EndPageBookModel
import com.norleren.comic.remote.model.SearchBookModel
import com.norleren.comic.remote.model.SearchModel
import app.model.EndPageBook
import io.reactivex.Observable
import io.reactivex.Single

class RecommendRepositoryImpl(val factory: DataRepository) : RecommendRepository {
    /**
     * Prints the keyword to standard output, then saves it as a search keyword in the cache
     * repository.
     */
    fun addHistory(keyword: String) {
        println("addHistory-1:$keyword")
        (factory.cache as CacheRepository).saveSearchKeyword(keyword)
    }

    /**
     * The remote group is mapped through BookCategoryMapper into a BookCategory.
     */
    override fun loadRecommend(id: Int, type: String): Single<BookCategory> {
        // Nothing here adds schedulers or an error resolver, so any such handling is left to the
        // caller.
        return (factory.remote as ComicRepository).loadRecommendByType(id, type)
                .map(BookCategoryMapper)
    }

    /**
     * The offset-th book recommended at the end of the book (v1/recommend.get_with_content).
     */
    override fun getEndPage(bookId: Int, offset: Int): Single<EndPageBook> {
        return (factory.remote as ComicRepository).provider.getApiService()
                .getEndPageBook("end_page", bookId, offset)
                .compose<EndPageBookModel>(ErrorHandlingTransformer)
                .map(EndPageBookMapper)
                .compose(factory.remote.singleSchedulers())
                .compose(factory.remoteSource.singleErrorResolver())
    }

    /**
     * One page (15 books) of a keyword search in a store section (v1/search.multi).
     */
    override fun searchRemote(section: Int, keyword: String, page: Int): Observable<Pagination<BookSummary>> {
        // Page 3 requests offset 45 with limit 15; the single Pagination result is emitted as a
        // one-item Observable.
        return (factory.remote as ComicRepository).provider.getApiService()
                .search(SearchModel(offset = page * 15, limit = 15, keyword = keyword, section = section))
                .compose<PaginationModel<SearchBookModel>>(ErrorHandlingTransformer)
                .map(ChapterPageMapper)
                .compose(factory.remoteSource.singleErrorResolver())
                .toObservable()
    }
}
