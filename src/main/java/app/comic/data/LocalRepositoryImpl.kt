package app.comic.data

import app.data.DataRepository
import app.event.BookMapper
import app.model.Book
import app.model.BookGroup
import app.tag.LocalRepository

/**
 * A book's detail page: the book from the server (v1/book.show), kept in the shelf's copy when the
 * reader already has it in the history, and the books recommended with it.
 */
class LocalRepositoryImpl(val factory: DataRepository) : LocalRepository {

    override fun getBookInfo(bookId: Int, updateCache: Boolean): io.reactivex.Observable<Book> {
        return factory.remote.loadBookInfo(bookId)
            .doOnSuccess { if (updateCache) factory.cache.updateBook(it) }
            .map { BookMapper.map(it) }
            .compose(factory.remoteSource.singleSchedulers())
            .toObservable()
    }

    override fun getItemList(bookId: Int, type: String): io.reactivex.Single<BookGroup> {
        return factory.remote.loadRecommendByType(bookId, type)
            .map(RecommendMapper2)
            .compose(factory.remoteSource.singleSchedulers())
    }
}
