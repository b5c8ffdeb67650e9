package app.comic.data

import app.data.DataRepository
import app.injection.AppProvider
import app.model.BookGroup
import app.model.BookSummary2
import app.tag.LocalRepository

/**
 * A book's detail page: the book's chapter catalogue (through the reading repository, which caches
 * it) and the books recommended with it.
 */
class LocalRepositoryImpl(val factory: DataRepository) : LocalRepository {

    /**
     * The book's chapter catalogue, whether the book was read before (updateCache) or not: the reading
     * repository's cache while it is fresh, else the server's, which is then cached. (Asking for the cache
     * alone left a book never opened without chapters.)
     */
    override fun getBookInfo(bookId: Int, updateCache: Boolean): io.reactivex.Observable<List<BookSummary2>> {
        return AppProvider.mProviderImpl.bookDataRepository().getBookCatalog(bookId, false)
            .compose(factory.remoteSource.singleSchedulers())
            .toObservable()
    }

    override fun getItemList(bookId: Int, type: String): io.reactivex.Single<BookGroup> {
        return factory.remote.loadRecommendByType(bookId, type)
            .map(BookCategoryMapper)
            .compose(factory.remoteSource.singleSchedulers())
    }
}
