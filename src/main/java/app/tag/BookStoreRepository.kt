package app.tag

import app.model.Banner
import app.model.Book
import app.model.RecommendSection
import app.model.Shortcut
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The store pages: banners, navigation shortcuts, recommendation sections and the "more"
 * recommendations, for one store section. CachedHomeRepository implements it.
 */
interface BookStoreRepository {
    fun loadBanners(id: Int): Observable<List<Banner>>
    fun loadNavigation(id: Int): Observable<List<Shortcut>>
    fun loadRecommends(id: Int): Observable<List<RecommendSection>>
    fun loadMoreRecommends(id: Int, page: Int): Single<List<Book>>
}
