/*
 * Serves books, chapters, subscriptions and reading statistics from the local cache and the remote
 * API, both reached through the one DataRepository factory it is given. Subscription lookups check
 * the stored refresh token first and return empty results without a request when the token is
 * blank. Remote chains usually end in the remote source's singleErrorResolver. Many loaders are
 * wrapped in Single.defer or Completable.fromAction with Schedulers.io, so nothing runs until
 * subscription and the work leaves the caller's thread.
 */
package app.comic.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.data.DataRepository
import app.cache.repository.BookFromCursor
import app.cache.repository.BookItemFromCursor
import app.cache.repository.BookToItemMapper
import app.cache.repository.ChapterIdColumnMapper
import app.cache.repository.ListToIntArray
import app.comic.core.domain.model.BookDetail
import app.model.BatchSubscribeCount
import app.model.BatchSubscribeInfo
import app.model.BookAndExt
import app.model.BookSubscription
import app.model.Book
import app.model.BookSummary2
import app.model.ReadingHistory
import app.model.TaskResult
import app.novel.chapter.ChapterDetail
import app.novel.chapter.ChapterSubscribeInfo
import app.novel.chapter.NovelChapter
import app.tag.BookRepository
import app.data.mapper.BookCatalogMapper
import app.data.mapper.ErrorHandlingTransformer
import app.event.BookMapper
import app.cache.convert.BookConverter
import app.layout.BookInfo
import com.norleren.comic.remote.api.ApiService
import app.comic.core.remote.ReportMapper
import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.remote.model.BatchSubscribeCountModel
import com.norleren.comic.remote.model.BatchSubscribeInfoModel
import com.norleren.comic.remote.model.BookSubscriptionModel
import com.norleren.comic.remote.model.ChapterBatchModel
import com.norleren.comic.remote.model.ChapterSubscribeInfoModel
import com.norleren.comic.remote.model.ContentReporterModel
import app.util.ToastUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.text.isBlank

/**
 * Keeps no state besides factory; several steps are helper objects that are constructed with this
 * repository as an argument.
 */
class ReadingRepository(val factory: DataRepository) : BookRepository {

    /** The factory under the name the reader uses. */
    val provider: DataRepository
        get() = factory


    override fun addBooks(bookIds: Collection<Int>): Completable {
        // Lazy: the cache insert runs only when the Completable is subscribed, and with no
        // subscribeOn it runs on the subscribing thread.
        return Completable.fromAction { factory.cache.addBooks(bookIds) }
    }

    override fun removeBooks(bookIds: Collection<Int>): Completable {
        // Also lazy and on the subscribing thread; deleteHistory differs by moving its action to
        // Schedulers.io.
        return Completable.fromAction(DeleteBatchAction(this, bookIds))
    }

    /**
     * Takes the books out of the reading history (their last read chapter is cleared).
     */
    fun deleteHistory(bookIds: Collection<Int>): Completable {
        return Completable.fromAction(UpdateBatchAction(this, bookIds))
                .subscribeOn(Schedulers.io())
    }

    override fun setAutoBuy(bookId: Int, autoBuy: Boolean) {
        // A plain synchronous cache write on the calling thread, with no Rx wrapper;
        // saveReadProgress and setSubscribed do the same.
        factory.cache.setAutoSubscribe(bookId, autoBuy)
    }

    override fun getBookSubscription(bookId: Int): Single<BookSubscription> {
        return when {
            // Signed out: a blank refresh token yields a default BookSubscriptionModel converted
            // by ToastUtils.toEntity, and no request is made.
            factory.cache.getRefreshToken().isBlank() -> {
                Single.just(ToastUtils.toEntity(BookSubscriptionModel()))
            }
            else -> {
                // ChapterSyncConsumer sees only a successful result, after singleErrorResolver has
                // handled any request error; the result itself passes on unchanged.
                factory.remote.getSubscription(bookId)
                        .compose(factory.remoteSource.ioScheduler())
                        .compose(factory.remoteSource.singleErrorResolver())
                        .doOnSuccess(ChapterSyncConsumer<Any>(this, bookId))
            }
        }
    }

    override fun getSubscribedChapterIds(bookId: Int): Single<IntArray> {
        return when {
            factory.cache.getRefreshToken().isBlank() -> {
                Single.just(intArrayOf())
            }
            else -> {
                // Sends the same subscription request as getBookSubscription, with
                // ChapterStateConsumer as the side step, and passes on only chapterIds.
                factory.remote.getSubscription(bookId)
                        .compose(factory.remoteSource.ioScheduler())
                        .compose(factory.remoteSource.singleErrorResolver())
                        .doOnSuccess(ChapterStateConsumer<Any>(this, bookId))
                        .map { it.chapterIds }
            }
        }
    }

    override fun getBookCatalog(bookId: Int, fromCache: Boolean): Single<List<BookSummary2>> {
        // The pair holds the store time in epoch milliseconds, as isExpired compares it, and the
        // cached list, which may be null.
        val catalog = factory.cache.getCatalogCache(bookId)
        // The cached catalog is reused for four hours unless the caller asks for it explicitly
        return if (isExpired(catalog.first, 4, TimeUnit.HOURS) && !fromCache) {
            // The three CatalogCacheConsumer steps run in order 0, 1, 2 on the same result; any
            // error before onErrorReturn, whether a failed request or a throwing consumer, is
            // answered by CatalogFallback from the cached pair.
            factory.remote.provider.getApiService().getBookCatalog(bookId, 0, 0, 0, null, null)
                    .map(BookCatalogMapper)
                    .compose<Any>(ErrorHandlingTransformer.instance)
                    .doOnSuccess(CatalogCacheConsumer(0, bookId, this))
                    .doOnSuccess(CatalogCacheConsumer(1, bookId, this))
                    .doOnSuccess(CatalogCacheConsumer(2, bookId, this))
                    .map(CatalogEntityMapper.instance)
                    .onErrorReturn(CatalogFallback(catalog))
                    .map(CatalogDomainMapper.fromRemote)
                    .compose(factory.remoteSource.singleErrorResolver())
        } else {
            // A null cached list becomes an empty one, so fromCache true with nothing stored gives
            // an empty catalog rather than an error.
            Single.just(catalog.second ?: emptyList()).map(CatalogDomainMapper.fromCache)
        }
    }


    override fun observeLatestReading(): Observable<ReadingHistory> {
        return factory.cache.provider.cache.createQuery(
                BookStore.tableName,
                BookStore.selectLastReadSql).mapToOne(BookFromCursor)
                .map(BookToItemMapper)
                .map(ChapterInfoMapper)
    }

    override fun saveReadingStatistic(date: Int, seconds: Int) {
        val user = factory.cache.getCurrentUser()
        // A signed-out user's time is kept under user id 0.
        val userId = user?.userId ?: 0
        val time = System.currentTimeMillis() / 1000
        // Both values are epoch seconds, and the added amount is capped at the seconds since date.
        // Example: with date 1,000 and now 1,030, seconds 60 gives diff 30 and seconds 20 gives
        // 20; a date after now gives a negative diff, which is added as it is.
        val diff = Math.min(seconds, (time - date).toInt())
        val cache = factory.cache
        val statistic = cache.getReadingStatistic(userId, date)
        // First time for this user and day: a new row starts both counters at diff, and
        // CONFLICT_REPLACE lets it replace any row it would collide with.
        if (statistic == null) {
            val values = ContentValues()
            values.put("date", date)
            values.put("user_id", userId)
            values.put("totalTimeSeconds", diff)
            values.put("pendingTimeSeconds", diff)
            cache.provider.cache.insert("reading_statistic", SQLiteDatabase.CONFLICT_REPLACE, values)
        } else {
            val values = ContentValues()
            values.put("date", date)
            values.put("user_id", userId)
            values.put("totalTimeSeconds", statistic.totalTimeSeconds + diff)
            values.put("pendingTimeSeconds", statistic.pendingTimeSeconds + diff)
            // The row is addressed by the userId and date stored in the statistic read above.
            cache.provider.cache.update("reading_statistic", SQLiteDatabase.CONFLICT_NONE, values, "user_id=? and date= ?", *arrayOf(statistic.userId.toString(), statistic.date.toString()))
        }
    }

    override fun observeSubscribedChapterIds(userId: Int, bookId: Int): Observable<IntArray> {
        // Emits the chapter_id column of the user's subscribe rows for the book as an IntArray, in
        // cursor order.
        return factory.cache.provider.cache.createQuery("subscribe", "SELECT chapter_id FROM subscribe WHERE user_id=?  AND book_id=? ", userId, bookId)
                .mapToList(ChapterIdColumnMapper)
                .map(ListToIntArray)
    }

    override fun setSubscribed(bookId: Int, isSubscribed: Boolean) {
        factory.cache.setSubscribed(bookId, isSubscribed)
    }

    override fun observeSubscribeInfo(bookId: Int, chapterId: Int): Observable<ChapterSubscribeInfo> {
        return factory.remote.provider.getApiService().getSubscribeInfo(bookId, chapterId, true).compose<ChapterSubscribeInfoModel>(ErrorHandlingTransformer.instance)
                .map(SubscribeInfoModelMapper.instance)
                .compose(factory.remoteSource.singleErrorResolver())
                .toObservable()
    }

    override fun observeBooks(): Observable<List<ReadingHistory>> {
        return factory.cache.provider.cache.createQuery(BookStore.tableName, BookStore.selectNormalFavoriteSql)
                .mapToList(BookItemFromCursor)
                .map(SubscriptionListMapper)
    }

    override fun getChapterContent(bookId: Int, chapterId: Int, isPreload: Boolean, toNovelContent: Boolean): Single<ChapterDetail> {
        // NovelChapterLoader runs per subscription on Schedulers.io, and its result is flatMapped
        // through ChapterDetailMapper, which returns another Single.
        return Single.defer(NovelChapterLoader<Any>(this, bookId, chapterId, toNovelContent, isPreload))
                .subscribeOn(Schedulers.io())
                .flatMap(ChapterDetailMapper<ChapterDetail, Single<ChapterDetail>>(this))
                .compose(factory.remoteSource.singleErrorResolver())
    }


    override fun reportChapter(bookId: Int, chapterId: Int, type: String): Single<String> {
        // The local report is saved at call time, before the request and whatever its outcome; the
        // request starts only when the returned Single is subscribed.
        factory.cache.saveBookReport(bookId, chapterId, type)
        return factory.remote.provider.getApiService().reportChapterContent(ContentReporterModel(bookId, chapterId, type))
                .map(ReportMapper.instance)
                .compose<String>(ErrorHandlingTransformer.instance)
    }

    override fun saveReadProgress(bookId: Int, chapterId: Int, chapterTitle: String, readIndex: Long) {
        factory.cache.updateReadProgress(bookId, chapterId, chapterTitle, readIndex)
    }

    override fun subscribeChapters(autoBuy: Int, bookId: Int, ids: IntArray, chapterId: Int): Completable {
        // Errors pass through the transformer and both resolvers; ProgressUpdateAction runs only
        // when the Completable completes, so a failed purchase never reaches it.
        return factory.remote.subscribeChapters(bookId, ids, chapterId)
                .compose(factory.remoteSource.ioScheduler())
                .compose(factory.transformer.singleErrorTransformer())
                .compose(factory.remoteSource.singleErrorResolver())
                .ignoreElement()
                .compose(factory.remoteSource.completableErrorResolver())
                .doOnComplete(ProgressUpdateAction(this, ids, autoBuy, bookId))
    }

    override fun addBookToBookshelf(bookId: Int): Completable {
        Log.d("addBookToBookshelf11:", bookId.toString())
        // Fetches the book, converts it with BookItemMapperAlt and stores it through
        // CacheItemSaveConsumer; a fetch error ends the Completable before the store step.
        return getBook(bookId).map(BookItemMapperAlt)
                .doOnNext(CacheItemSaveConsumer(this))
                .ignoreElements()
    }

    override fun getChapter(bookId: Int, chapterId: Int, forceRefresh: Boolean): Single<BookSummary2> {
        return Single.defer(CachedChapterLoader(this, bookId, chapterId, forceRefresh))
                .subscribeOn(Schedulers.io())
                // A load given up for a newer one (its reading interrupted) hands its error to no one.
                .onTerminateDetach()
    }

    /**
     * Sends the reading time still pending for the user and day (v1/report.reading) and zeroes it
     * once the server has it; the answer says when to report next and which tasks it finished.
     */
    fun reportReading(userId: Int, date: Int, force: Boolean): Single<TaskResult> {
        // ReadingTimeReporter builds the report per subscription with the force flag;
        // ReadingReportConsumer runs only on a successful answer, before that answer is cut down
        // to the four TaskResult fields.
        return Single.defer(ReadingTimeReporter<Any>(this, userId, date, force))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(ReadingReportConsumer<Any>(this, userId, date))
                .map { TaskResult(it.nextTime, it.message, it.newRemind, it.finishIds) }
                .compose(factory.remoteSource.singleErrorResolver())
    }

    fun remoteClient(): ApiService = factory.remote.provider.getApiService()

    /**
     * The books on the shelf (favourites not removed), for the shelf sync.
     */
    fun bookshelfWithChapter(): List<BookInfo> = queryBooks(BookStore.selectNormalFavoriteSql)

    /**
     * The books taken off the shelf since the last sync.
     */
    fun favoriteBookList(): List<BookInfo> = queryBooks(BookStore.selectDeletedFavoriteSql)

    private fun queryBooks(sql: String): List<BookInfo> {
        val books = ArrayList<BookInfo>()
        // Runs the query synchronously on the calling thread; use closes the cursor even if a
        // conversion throws, and no rows give an empty list.
        factory.cache.provider.getReadableDatabase().query(sql).use { cursor ->
            while (cursor.moveToNext()) {
                books.add(BookConverter.convert(BookStore.fromCursor(cursor)))
            }
        }
        return books
    }

    /**
     * Loads the book from the server as the shelf keeps it.
     */
    fun getBook(bookId: Int): Observable<Book> {
        // Errors from loadBookInfo go through the resolver before BookMapper, and the result is
        // then turned into a one-item Observable.
        return factory.remote.loadBookInfo(bookId)
                .compose(factory.remoteSource.singleErrorResolver())
                .map { BookMapper.map(it) }
                .toObservable()
    }

    fun isExpired(time: Long, duration: Long, unit: TimeUnit): Boolean {
        // time is in epoch milliseconds. Example: time 0 with 4 hours is expired only once now
        // exceeds 14,400,000; at exactly that instant it is not, because the test is strict.
        return unit.toMillis(duration) + time < System.currentTimeMillis()
    }

    override fun removeBookFromBookshelf(bookId: Int): Completable {
        // Makes the same fetch as addBookToBookshelf, but maps the book with BookItemMapper and
        // hands it to BookshelfRemoveConsumer.
        return getBook(bookId).map(BookItemMapper)
                .doOnNext(BookshelfRemoveConsumer(this))
                .ignoreElements()
    }

    override fun getBookDetail(bookId: Int, updateCache: Int, shouldPreload: Boolean): Single<BookDetail> {
        // BookDetailLoader gets updateCache and shouldPreload as given; BookInfoSaver stores the
        // loaded data before BookDetailMapper turns it into a BookDetail.
        return Single.defer(BookDetailLoader(this, bookId, updateCache, shouldPreload))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(BookInfoSaver(this))
                .map(BookDetailMapper.instance)
    }


    override fun getSubscriptionList(bookId: Int, forceUpdate: Boolean): Single<List<NovelChapter>> {
        return Single.defer(CatalogLoader(this, bookId, forceUpdate))
                .subscribeOn(Schedulers.io())
    }

    override fun getChapterTitles(bookId: Int): Single<Array<String>> {
        return Single.defer(CachedKeysLoader(this, bookId))
                .subscribeOn(Schedulers.io())
    }

    override fun clearCache(bookId: Int): Completable {
        return Completable.fromAction(CacheClearAction)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The book with its reading state as the shelf keeps it; a book not kept yet is fetched
     * (v1/book.show) and kept first.
     */
    override fun getBookAndExt(bookId: Int): Single<BookAndExt> {
        // Deferred so that the shelf lookup happens per subscription, on the IO thread set below.
        return Single.defer {
            val record = factory.cache.getBookShelfItem(bookId)
            if (record != null) {
                Single.just(record)
            } else {
                // After BookInfoSaver stores the fetched book, the shelf is read again; if the row
                // is still missing, !! fails the Single with a NullPointerException.
                factory.remote.loadBookInfo(bookId)
                        .doOnSuccess(BookInfoSaver(this))
                        .map { factory.cache.getBookShelfItem(bookId)!! }
            }
        }.subscribeOn(Schedulers.io())
                .map(ComicDetailMapper)
                .compose(factory.remoteSource.singleErrorResolver())
    }

    /**
     * The user's bought chapters of the book as kept locally, again after each change; a whole-book
     * purchase is a row with entire 1. The free-reading limit is not kept locally (0).
     */
    fun observeBookSubscription(userId: Int, bookId: Int): Observable<BookSubscription> {
        // Each row becomes (chapter_id, entire == 1). Example: rows (12, 0), (13, 0) and (5, 1)
        // give chapter ids [12, 13] and a whole-book flag of true; with no rows, the result is an
        // empty array and false.
        return factory.cache.provider.cache.createQuery("subscribe", "SELECT chapter_id, entire FROM subscribe WHERE user_id=? AND book_id=?", userId, bookId)
                .mapToList { Pair(it.getInt(0), it.getInt(1) == 1) }
                .map { rows -> BookSubscription(rows.filter { !it.second }.map { it.first }.toIntArray(), 0L, rows.any { it.second }) }
    }

    /**
     * The batch sizes the reader offers with their discounts (v1/chapter.batch_list).
     */
    fun batchSubscribeCount(): Single<BatchSubscribeCount> {
        return factory.remote.provider.getApiService().getBookBatchSubscribeCount()
                .compose<BatchSubscribeCountModel>(ErrorHandlingTransformer.instance)
                .map(SubscribeCountMapper)
                .compose(factory.remote.singleSchedulers())
                .compose(factory.remoteSource.singleErrorResolver())
    }

    /**
     * What buying the given chapters together costs (v1/chapter.batch_tips).
     */
    fun batchSubscribeInfo(bookId: Int, ids: IntArray): Single<BatchSubscribeInfo> {
        // The ids go to the server inside a ChapterBatchModel together with bookId, and scheduling
        // comes from factory.remote.singleSchedulers(), applied after the mapping.
        return factory.remote.provider.getApiService().getBatchSubscribeInfo(ChapterBatchModel(bookId, ids))
                .compose<BatchSubscribeInfoModel>(ErrorHandlingTransformer.instance)
                .map(SubscribeInfoMapper)
                .compose(factory.remote.singleSchedulers())
                .compose(factory.remoteSource.singleErrorResolver())
    }


}
