/*
 * Declares the local store's calls as plain synchronous ones except four: removeBooks and
 * removeChapters return a Completable, and observeDownloads and observeCurrentUser return an
 * Observable. Six cached reads return a Pair of a Long and a nullable value, leaving the freshness
 * decision to the caller, as CachedChapterLoader shows with getChapterCache.
 */
package app.cache.repository

import app.layout.AppLink
import app.layout.BannerItem
import app.layout.BookInfo
import app.layout.ChapterContent
import app.layout.HomeData
import app.layout.LoginSession
import app.layout.PaymentOrder
import app.layout.ReadingRecord
import app.layout.Shelf
import app.layout.SwapPair
import app.layout.UserInfo
import app.model.DownloadChapter
import app.model.ReadingStatistic
import com.norleren.comic.remote.model.ChapterDetailModel
import com.norleren.comic.remote.model.PopupActModel
import com.norleren.comic.remote.model.SimpleChapterModel
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The local side of the data layer: the SQLite tables, the file cache and the key-value stores.
 * CacheRepository implements it; the repositories reach it through their factory's cache.
 */
interface CacheApi {
    val provider: CacheRepository2
    fun removeBooks(bookIds: IntArray): Completable
    fun removeChapters(bookId: Int, chapterIds: IntArray): Completable
    fun getDownloadedFiles(bookId: Int, chapterId: Int): Array<String>
    /**
     * Only a downloaded chapter is ever refetched for age in CachedChapterLoader; a cached chapter
     * for which this is false is served however old.
     */
    fun isChapterDownloaded(bookId: Int, chapterId: Int): Boolean
    fun updateChapterStatus(bookId: Int, chapterId: Int, status: Int)
    fun observeDownloads(bookId: Int): Observable<List<DownloadChapter>>
    /**
     * Null means the book is not on the shelf; BookDetailLoader then loads it from the remote
     * instead.
     */
    fun getBookShelfItem(bookId: Int): ReadingRecord?
    fun updateChapterCount(bookId: Int, chapterCount: Int)
    fun observeCurrentUser(): Observable<UserInfo>
    fun getCurrentUser(): UserInfo?
    fun saveCatalog(bookId: Int, chapters: List<ChapterContent>)
    fun getCatalogCache(bookId: Int): Pair<Long, List<ChapterContent>?>
    fun resetPendingReadingTime(userId: Int, date: Int)
    fun saveBoutique(boutiques: HomeData)
    fun getBoutiqueCache(): Pair<Long, HomeData?>
    /**
     * AuthorizationCacheConsumer stores here the user carried by a renewed LoginSession.
     */
    fun saveUser(userEntity: UserInfo)
    fun getAccessToken(): String
    fun getRefreshToken(): String
    /**
     * The session may be null; AuthorizationSaveConsumer passes what ToastUtils.toEntity makes of
     * a renewed authorization model.
     */
    fun saveAuthorization(login: LoginSession?)
    fun getSimpleChapters(bookId: Int): List<SimpleChapterModel>
    fun updateReadProgress(bookId: Int, chapterIndex: Int, chapterTitle: String, time: Long)
    fun updateLocalTime(bookId: Int)
    fun getStoreBanners(pageId: Int): Pair<Long, List<BannerItem>?>
    /**
     * BannersCacheConsumer calls this through a cast of factory.cache to CacheRepository, with the
     * page it was built for, as does BoutiqueCacheConsumer for saveBoutique and BalanceSaver for
     * updateBalance.
     */
    fun saveBanners(pageId: Int, banners: List<BannerItem>)
    fun getNavigations(pageId: Int): Pair<Long, List<AppLink>?>
    fun saveNavigations(pageId: Int, banners: List<AppLink>)
    fun getStoreRecommends(pageId: Int): Pair<Long, List<Shelf>?>
    fun saveStoreRecommends(pageId: Int, banners: List<Shelf>)
    /**
     * CachedChapterLoader hands first to owner.isExpired with a seven-day limit and treats a null
     * second as nothing cached, which sends it to the server.
     */
    fun getChapterCache(bookId: Int, chapterId: Int): Pair<Long, ChapterContent?>
    fun saveChapter(bookId: Int, chapter: ChapterContent)
    fun saveDownloadFile(bookId: Int, chapterId: Int, name: String, tmpFile: String)
    fun saveChapterDetail(bookId: Int, model: ChapterDetailModel)
    fun saveSearchKeyword(keyword: String)
    fun updateBook(book: BookInfo)
    fun setSensitiveIgnore(bookId: Int, ignore: Boolean)
    fun saveFavoriteBook(book: BookInfo, updateReadTime: Boolean)
    fun clearFavorites()
    fun updateBalance(balance: SwapPair)
    fun setAutoSubscribe(bookId: Int, autoSubscribe: Boolean)
    fun updateSignIn(userId: Int, signedIn: Boolean)
    /**
     * BookshelfRemoveConsumer calls this with the id of the book taken off the shelf.
     */
    fun markBookDeleted(bookId: Int)
    fun deleteReadLog(bookId: Int)
    fun getReadingStatistic(userId: Int, date: Int): ReadingStatistic?
    fun savePopupActs(key: String, acts: List<PopupActModel>)
    fun getPopupActs(key: String): List<PopupActModel>
    fun saveBookReport(bookId: Int, chapterId: Int, type: String)
    fun setCommentLike(commentId: Int, liked: Boolean)
    fun getPaymentOrders(): List<PaymentOrder>
    fun deletePaymentOrder(skuId: String)
    fun savePaymentOrder(order: PaymentOrder)
    fun subscribeBook(bookId: Int, chapterId: Int)
    fun setChaptersSubscribed(bookId: Int, chapterId: Int, ids: IntArray)
    fun addBooks(bookIds: Collection<Int>)
    fun setSubscribed(bookId: Int, subscribed: Boolean)
    fun saveDownloadChapter(bookId: Int, chapter: ChapterContent)
    fun queueDownloads(bookId: Int): IntArray
    fun pauseAllDownloads()
    fun addDownloadProgress(bookId: Int, chapterId: Int, finished: Boolean)
}
