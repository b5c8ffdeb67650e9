/*
 * Drives the bookstore home screen for one home type: refreshData subscribes to banners,
 * navigation shortcuts and recommendation sections from the cached store repository, and to the
 * latest reading record. Each stream reports to its own consumer built with this presenter.
 * RecordConsumerForBookstore, for one, pushes each record into recordState.
 */
package app.data.callback

import app.comic.data.CachedHomeRepository
import app.comic.data.ReadingRepository
import app.model.Banner
import app.model.Book
import app.model.ReadingHistory
import app.model.RecommendSection
import app.model.Shortcut
import app.presenter.BasePresenter
import app.state.Resource
import app.state.StateHolder
import app.tag.BookRepository
import app.tag.BookStoreRepository
import io.reactivex.subjects.PublishSubject

class BookstorePresenter(private val mBookStoreRepository: BookStoreRepository,
                         private val mBookRepository: BookRepository) : BasePresenter() {
    val boutiquesState = StateHolder<Resource<List<Banner>>>()
    val categoriesState = StateHolder<Resource<List<Shortcut>>>()
    val recommendationsState = StateHolder<Resource<List<RecommendSection>>>()
    val recordState = StateHolder<ReadingHistory>()
    val booksSubject = PublishSubject.create<List<Book>>()
    val keywordSubject = PublishSubject.create<String>()

    /** The store repository, for the screens' load-more actions (Java: getMBookStoreRepository()). */
    fun getMBookStoreRepository(): BookStoreRepository = mBookStoreRepository

    /**
     * Both repositories are cast to concrete classes. If the store repository is another
     * implementation, the first cast throws before anything loads. A wrong book repository throws
     * only after three loads are already subscribed.
     */
    fun refreshData(type: Int) {
        // Clearing first cancels the previous refresh, so switching type does not leave old
        // streams still feeding state.
        disposables.clear()
        (mBookStoreRepository as CachedHomeRepository).loadBanners(type)
                .doOnError(RemoteErrorConsumer<Any>(this))
                .subscribe(RemoteListConsumer<Any>(this))
                .apply { disposables.add(this) }
        (mBookStoreRepository as CachedHomeRepository).loadNavigation(type)
                .doOnError(LocalErrorConsumer<Any>(this))
                .subscribe(LocalListConsumer<Any>(this))
                .apply { disposables.add(this) }
        (mBookStoreRepository as CachedHomeRepository).loadRecommends(type)
                .doOnError(SecondaryErrorConsumer<Any>(this))
                .subscribe(SecondaryListConsumer<Any>(this))
                .apply { disposables.add(this) }
        (mBookRepository as ReadingRepository).observeLatestReading()
                .subscribe(RecordConsumerForBookstore<Any>(this))
                .apply { disposables.add(this) }
    }
}
