package app.tag

import app.model.BookCategory
import app.model.BookSummary
import app.model.EndPageBook
import app.model.Pagination
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Search (keywords, history, recommendations); RecommendRepositoryImpl implements it.
 */
interface SearchRepository {
    fun searchRemote(section: Int, keyword: String, page: Int): Observable<Pagination<BookSummary>>
    fun loadRecommend(id: Int, type: String): Single<BookCategory>
    fun getEndPage(bookId: Int, offset: Int): Single<EndPageBook>
}

/** Other names the screens import it under. */
typealias SearchRepo = SearchRepository
typealias RecommendRepository = SearchRepository
