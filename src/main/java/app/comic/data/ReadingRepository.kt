package app.comic.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.data.DataRepository
import app.cache.repository.BookFromCursor
import app.cache.repository.BookItemFromCursor
import app.cache.repository.BookToItemMapper
import app.cache.repository.ChapterIdColumnMapper
import app.comic.core.cache.ChapterIdListToArray
import app.comic.core.domain.model.BookDetail
import app.model.BookSubscription
import app.model.BookSummary2
import app.model.ReadingHistory
import app.novel.chapter.ChapterDetail
import app.novel.chapter.ChapterSubscribeInfo
import app.novel.chapter.NovelChapter
import app.comic.core.domain.repository.BookRepository
import app.comic.core.remote.CatalogModelMapper
import app.data.mapper.ErrorHandlingTransformer
import app.comic.core.remote.ReportMapper
import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.remote.model.BookSubscriptionModel
import com.norleren.comic.remote.model.ContentReporterModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.text.isBlank

class ReadingRepository(val factory: DataRepository) : BookRepository {


    /**
     * The cache write runs only when the Completable is subscribed, not when this method is
     * called.
     */
    override fun addBooks(bookIds: Collection<Int>): Completable {
        return Completable.fromAction { factory.cache.addBooks(bookIds) }
    }

    override fun removeBooks(bookIds: Collection<Int>): Completable {
        return Completable.fromAction { factory.cache.removeBooks(bookIds) }
    }

    override fun setAutoBuy(bookId: Int, autoBuy: Boolean) {
        factory.cache.setAutoBuy(bookId, autoBuy)
    }

    override fun getBookSubscription(bookId: Int): Single<BookSubscription> {
        return when {
            // A blank refresh token short-circuits to a default subscription model, and the remote
            // is never called.
            factory.cache.getRefreshToken().isBlank() -> {
                Single.just(BookSubscriptionModel().toEntity())
            }
            else -> {
                factory.remote.getSubscription(bookId)
                        .compose(factory.remoteSource.ioScheduler())
                        .compose(factory.remoteSource.singleErrorResolver())
                        .doOnSuccess(SubscriptionLoader(this, bookId))
            }
        }
    }

    override fun getSubscribedChapterIds(bookId: Int): Single<IntArray> {
        return when {
            // A blank refresh token yields an empty array without any network request.
            factory.cache.getRefreshToken().isBlank() -> {
                Single.just(intArrayOf())
            }
            else -> {
                factory.remote.getSubscription(bookId)
                        .compose(factory.remoteSource.ioScheduler())
                        .compose(factory.remoteSource.singleErrorResolver())
                        .doOnSuccess(ChapterIdsLoader(this, bookId))
                        .map(IdListToIntArray.instance)
            }
        }
    }

    override fun getBookCatalog(bookId: Int, fromCache: Boolean): Single<List<BookSummary2>> {
        val catalog = factory.cache.getCachedCatalog(bookId)
        // The cached catalog is reused for four hours unless the caller asks for it explicitly
        return if (isExpired(catalog.first, 4, TimeUnit.HOURS) && !fromCache) {
            // The three cache consumers run in order 0, 1, 2 on the same result before mapping.
            // Upstream errors are replaced by CatalogFallback built from the cached catalog, so
            // the later error resolver mostly sees mapping errors.
            factory.remote.provider.getApiService().getBookCatalog(bookId, 0, 0, 0, null, null)
                    .map(CatalogModelMapper.instance)
                    .compose(ErrorHandlingTransformer.instance)
                    .doOnSuccess(CatalogCacheConsumer(0, bookId, this))
                    .doOnSuccess(CatalogCacheConsumer(1, bookId, this))
                    .doOnSuccess(CatalogCacheConsumer(2, bookId, this))
                    .map(CatalogEntityMapper.instance)
                    .onErrorReturn(CatalogFallback(catalog))
                    .map(CatalogDomainMapper.fromRemote)
                    .compose(factory.remoteSource.singleErrorResolver())
        } else {
            // Used when the cache is still fresh or when fromCache is true, without touching the
            // network.
            Single.just(catalog.second).map(CatalogDomainMapper.fromCache)
        }
    }


    /**
     * The query re-emits whenever the book table changes, so subscribers see each new reading
     * history.
     */
    override fun observeLatestReading(): Observable<ReadingHistory> {
        return factory.cache.provider.getCache().createQuery(
                BookStore.queries.tableName,
                BookStore.queries.selectReadHistorySql).mapToOne(BookFromCursor.instance)
                .map(BookToItemMapper.instance)
                .map(ReadingHistoryMapper)
    }

    /**
     * date is in epoch seconds, matching currentTimeMillis divided by 1000.
     */
    override fun saveReadingStatistic(date: Int, seconds: Int) {
        val user = factory.cache.getCurrentUser()
        // Without a current user, the statistic is stored under user id 0.
        val userId = user?.id ?: 0
        val time = System.currentTimeMillis() / 1000
        // The credited time is capped at the seconds elapsed since date. For example, date 10
        // seconds ago with seconds 30 gives diff 10.
        val diff = Math.min(seconds, (time - date).toInt())
        val cache = factory.cache
        val statistic = cache.getReadingStatistic(userId, date)
        // The first row for this user and date starts both the total and pending counters at diff.
        if (statistic == null) {
            val values = ContentValues()
            values.put("date", date)
            values.put("user_id", userId)
            values.put("totalTimeSeconds", diff)
            values.put("pendingTimeSeconds", diff)
            cache.provider.getCache().insert("reading_statistic", SQLiteDatabase.CONFLICT_REPLACE, values)
        } else {
            val values = ContentValues()
            values.put("date", date)
            values.put("user_id", userId)
            // An existing row adds diff to both counters, matched on the stored user id and date.
            values.put("totalTimeSeconds", statistic.totalTimeSeconds + diff)
            values.put("pendingTimeSeconds", statistic.pendingTimeSeconds + diff)
            cache.provider.getCache().update("reading_statistic", SQLiteDatabase.CONFLICT_NONE, values, "user_id=? and date= ?", *arrayOf(statistic.userId.toString(), statistic.date.toString()))
        }
    }

    override fun observeSubscribedChapterIds(userId: Int, bookId: Int): Observable<IntArray> {
        // This is a reactive query on the subscribe table and emits again after each change to
        // that table.
        return factory.cache.provider.getCache().createQuery("subscribe", "SELECT chapter_id FROM subscribe WHERE user_id=?  AND book_id=? ", userId, bookId)
                .mapToList(ChapterIdColumnMapper.instance)
                .map(ChapterIdListToArray.instance)
    }

    override fun setSubscribed(bookId: Int, isSubscribed: Boolean) {
        factory.cache.setSubscribed(bookId, isSubscribed)
    }

    override fun observeSubscribeInfo(bookId: Int, chapterId: Int): Observable<ChapterSubscribeInfo> {
        return factory.remote.provider.getApiService().getSubscribeInfo(bookId, chapterId, true).compose(ErrorHandlingTransformer.instance)
                .map(SubscribeInfoModelMapper.instance)
                .compose(factory.remoteSource.singleErrorResolver())
                .toObservable()
    }

    override fun observeBooks(): Observable<List<ReadingHistory>> {
        return factory.cache.provider.getCache().createQuery(BookStore.queries.tableName, BookStore.queries.selectNormalFavoriteSql)
                .mapToList(BookItemFromCursor.instance)
                .map(BookshelfMapper)
    }

    override fun getChapterContent(bookId: Int, chapterId: Int, isPreload: Boolean, toNovelContent: Boolean): Single<ChapterDetail> {
        // Defer delays loading until subscription, and the work runs on the io scheduler.
        return Single.defer(ChapterContentLoader(this, bookId, chapterId, toNovelContent, isPreload))
                .subscribeOn(Schedulers.io())
                .flatMap(ChapterDetailMapper(this))
                .compose(factory.remoteSource.singleErrorResolver())
    }


    override fun reportChapter(bookId: Int, chapterId: Int, type: String): Single<String> {
        // The report is saved locally as soon as this method is called, even if the returned
        // Single is never subscribed or the request fails.
        factory.cache.saveBookReport(bookId, chapterId, type)
        return factory.remote.provider.getApiService().reportChapterContent(ContentReporterModel(bookId, chapterId, type))
                .map(ReportMapper.instance)
                .compose(ErrorHandlingTransformer.instance)
    }

    override fun saveReadProgress(bookId: Int, chapterId: Int, chapterTitle: String, readIndex: Long) {
        factory.cache.updateReadProgress(bookId, chapterId, chapterTitle, readIndex)
    }

    override fun subscribeChapters(autoBuy: Int, bookId: Int, ids: IntArray, chapterId: Int): Completable {
        // SubscribeSaveAction runs only after the remote call completes, so the ids and the
        // autoBuy value are stored locally only on success.
        return factory.remote.subscribeChapters(bookId, ids, chapterId)
                .compose(factory.remoteSource.ioScheduler())
                .compose(factory.remoteSource.completableErrorResolver())
                .compose(factory.remoteSource.singleErrorResolver())
                .toCompletable()
                .doOnComplete(SubscribeSaveAction(this, ids, autoBuy, bookId))
    }

    override fun addBookToBookshelf(bookId: Int): Completable {
        Log.d("addBookToBookshelf11:", bookId.toString())
        // ignoreElements means callers only learn about completion or error, never the mapped
        // item.
        return getBook(bookId).map(BookItemMapperAlt.instance)
                .doOnNext(BookshelfAddConsumer(this))
                .ignoreElements()
    }

    override fun getChapter(bookId: Int, chapterId: Int, forceRefresh: Boolean): Single<BookSummary2> {
        // Loading is deferred to subscription time and runs on the io scheduler.
        return Single.defer(ChapterLoader(this, bookId, chapterId, forceRefresh))
                .subscribeOn(Schedulers.io())
    }

    /**
     * Time is in epoch millis. With time 1 000 000 and 4 hours (14 400 000 ms), this returns true
     * once now exceeds 15 400 000.
     */
    fun isExpired(time: Long, duration: Long, unit: TimeUnit): Boolean {
        return unit.toMillis(duration) + time < System.currentTimeMillis()
    }

    override fun removeBookFromBookshelf(bookId: Int): Completable {
        return getBook(bookId).map(RemovedBookMapper.instance)
                .doOnNext(BookshelfRemoveConsumer(this))
                .ignoreElements()
    }

    override fun getBookDetail(bookId: Int, updateCache: Int, shouldPreload: Boolean): Single<BookDetail> {
        // BookDetailSaveConsumer receives the loaded value before it is mapped to BookDetail.
        return Single.defer(BookDetailLoader(this, bookId, updateCache, shouldPreload))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(BookDetailSaveConsumer(this, bookId, updateCache))
                .map(BookDetailMapper.instance)
    }


    override fun getSubscriptionList(bookId: Int, forceUpdate: Boolean): Single<List<NovelChapter>> {
        return Single.defer(SubscriptionListLoader(this, bookId, forceUpdate))
                .subscribeOn(Schedulers.io())
    }

    override fun getChapterTitles(bookId: Int): Single<Array<String>> {
        return Single.defer(ChapterTitleLoader(this, bookId))
                .subscribeOn(Schedulers.io())
    }

    override fun clearCache(bookId: Int): Completable {
        return Completable.fromAction(CacheClearAction)
                .subscribeOn(Schedulers.io())
    }


}
