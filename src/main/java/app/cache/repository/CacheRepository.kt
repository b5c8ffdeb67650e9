/*
 * Implements the CacheApi local store. Books, users, tokens, downloads, purchases, orders and
 * reading statistics live in SQL tables reached through provider.cache or the readable database.
 * Store-page data sits in FileCacheProperty entries, chapter text in files under the book
 * directory, and catalogs and chapter details in key-value stores. Models are converted by the
 * converter objects and serialized with provider.moshi. A chapter's download status (0 queued, 1
 * running, 2 paused, 3 complete) lives in download rows, and each chapter-level write calls
 * syncBookDownloadStatus so the download_book row follows in the same transaction. Multi-row
 * writes commit only after markSuccessful.
 */
package app.cache.repository

import android.content.ContentValues
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.cache.convert.BookConverter
import app.cache.convert.BoutiqueConverter
import app.cache.repository.CacheUserMapper
import app.cache.convert.ChapterConverter
import app.cache.property.FileCacheProperty
import app.layout.AppLink
import app.layout.BannerItem
import app.layout.BookInfo
import app.layout.ChapterContent
import app.layout.HomeData
import app.layout.ImageEntity
import app.layout.LoginSession
import app.layout.PaymentOrder
import app.layout.ReadingRecord
import app.layout.Shelf
import app.layout.SwapPair
import app.layout.UserInfo
import app.model.DownloadChapter
import app.model.ReadingStatistic
import app.text.StringHelper
import app.util.token.JwtParser
import com.norleren.comic.cache.model.CacheAdvertising
import com.norleren.comic.cache.model.CacheBanner
import com.norleren.comic.cache.model.CacheBook
import com.norleren.comic.cache.model.CacheBoutique
import com.norleren.comic.cache.model.CacheChapter
import com.norleren.comic.cache.model.CacheImage
import com.norleren.comic.cache.model.CacheNavigation
import com.norleren.comic.cache.model.CacheStoreBook
import com.norleren.comic.cache.model.CacheStoreRecommend
import com.norleren.comic.cache.model.CacheToken
import com.norleren.comic.cache.model.CacheUser
import com.norleren.comic.cache.sqlite.AppPayOrderStore
import com.norleren.comic.cache.sqlite.AuthorizationStore
import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.cache.sqlite.CommentLikeStore
import com.norleren.comic.cache.sqlite.DownloadBookStore
import com.norleren.comic.cache.sqlite.DownloadStore
import com.norleren.comic.cache.sqlite.ReadReportStore
import com.norleren.comic.cache.sqlite.SubscribeStore
import com.norleren.comic.cache.sqlite.UserStore
import com.norleren.comic.remote.model.BookCatalogModel
import com.norleren.comic.remote.model.ChapterDetailModel
import com.norleren.comic.remote.model.PopupActModel
import com.norleren.comic.remote.model.SimpleBookCatalogModel
import com.norleren.comic.remote.model.SimpleChapterModel
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every read and write goes through provider: its SQL cache, readable database, moshi instance,
 * key-value stores and the book and comic directories.
 */
class CacheRepository(
    override val provider: CacheRepository2
) : CacheApi {

    /**
     * The delete task runs only once the returned Completable is subscribed, and then on the io
     * scheduler rather than the caller's thread.
     */
    override fun removeBooks(bookIds: IntArray): Completable {
        return (Completable.fromAction(DeleteDownloadsTask(this, bookIds)).subscribeOn(Schedulers.io()))
    }

    /**
     * This works like removeBooks but limits the deferred delete to the given chapter ids of one
     * book.
     */
    override fun removeChapters(bookId: Int, chapterIds: IntArray): Completable {
        return (Completable.fromAction(DeleteChapterDownloadsTask(this, chapterIds, bookId)).subscribeOn(Schedulers.io()))
    }

    /**
     * Returns the bare file names saved by saveDownloadFile under comicDir/bookId/chapterId, or an
     * empty array when that directory was never created.
     */
    override fun getDownloadedFiles(bookId: Int, chapterId: Int): Array<String> {
        val chapterDir = File("${provider.getComicDir()}/$bookId/$chapterId/")
        return if (chapterDir.exists()) chapterDir.list() else emptyArray()
    }

    /**
     * Only the first matching row counts, and only status 3 (complete) makes this true; queued,
     * running or paused chapters give false.
     */
    override fun isChapterDownloaded(bookId: Int, chapterId: Int): Boolean {
        var isDownloaded = false
        provider.getReadableDatabase().query("SELECT * FROM download WHERE book_id=? AND chapter_id=?", arrayOf<Any>(bookId, chapterId)).use { cursor ->
            if (cursor.moveToFirst()) {
                val record = DownloadStore.fromCursor(cursor)
                isDownloaded = record.status == 3
            }
        }
        return isDownloaded
    }

    /**
     * Rows already at 3 are left alone, so requeuing or pausing a book never undoes finished
     * chapters. Both tables change in one transaction, so chapter rows and the book row are
     * updated together.
     */
    fun updateDownloadStatus(bookId: Int, status: Int) {
        val db = provider.cache
        db.newTransaction().use {
            val values = ContentValues()
            values.put("status", status)
            db.update("download", 0, values, "status!=3 AND book_id=?", bookId.toString())
            values.clear()
            values.put("status", status)
            db.update("download_book", 0, values, "status!=3 AND book_id=?", bookId.toString())
            it.markSuccessful()
        }
    }

    /**
     * Rows already complete (3) keep their status. The book row is recomputed inside the same
     * transaction, so the two tables never commit out of step.
     */
    override fun updateChapterStatus(bookId: Int, chapterId: Int, status: Int) {
        val db = provider.cache
        db.newTransaction().use {
            db.executeAndTrigger("download", "UPDATE download SET status=? ".plus(" WHERE book_id=? AND chapter_id=? AND status!=3"), status, bookId, chapterId)
            syncBookDownloadStatus(bookId)
            it.markSuccessful()
        }
    }

    /**
     * Called from inside other transactions as well as on its own; the nested transaction joins
     * the caller's.
     */
    fun syncBookDownloadStatus(bookId: Int) {
        val db = provider.cache
        db.newTransaction().use {
            // One row per distinct status with its chapter count, e.g. (3, 5) and (2, 1) for a
            // book with five finished chapters and one paused.
            val cursor = db.query("SELECT status,COUNT(status) FROM download WHERE book_id=? GROUP BY status", bookId)
            val statusMap = LinkedHashMap<Int, Int>()
            var totalCount = 0
            while (cursor.moveToNext()) {
                val status = cursor.getInt(0)
                val count = cursor.getInt(1)
                totalCount += count
                statusMap[status] = count
            }
            cursor.close()
            // The book takes the most active status among its chapters; 3 when none is 0, 1 or 2
            val finalStatus =
                if (statusMap.containsKey(1)) 1 else if (statusMap.containsKey(0)) 0 else if (statusMap.containsKey(2)) 2 else 3
            val values = ContentValues()
            values.put("status", finalStatus)
            // progress counts finished chapters and total counts every chapter. For the example
            // above this stores status 2, progress 5, total 6. A book with no download rows gets
            // status 3, progress 0, total 0.
            values.put("progress", statusMap.get(3) ?: 0)
            values.put("total", totalCount)
            db.update("download_book", 0, values, "book_id=?", bookId.toString())
            it.markSuccessful()
        }
    }

    /**
     * Re-emits whenever the download table is written through provider.cache. The 100 ms debounce
     * folds the burst of per-page updates from addDownloadProgress into one list, in seq_no order.
     */
    override fun observeDownloads(bookId: Int): Observable<List<DownloadChapter>> {
        return provider.cache.createQuery(
            "download",
            "SELECT * FROM download WHERE book_id=? ORDER BY seq_no",
            bookId
        ).mapToList { DownloadStore.fromCursor(it) }
            .debounce(100, TimeUnit.MILLISECONDS)
            .map(DownloadChapterListMapper)
    }

    /**
     * Returns null when the books table has no row for the id. Otherwise the stored reading
     * position, timestamps and shelf flags are paired with the converted book.
     */
    override fun getBookShelfItem(bookId: Int): ReadingRecord? {
        val db = provider.getReadableDatabase()
        val cursor = db.query(BookStore.getSelectByIdSql(), arrayOf<Any>(bookId))
        var cacheBook: CacheBook? = null
        if (cursor.moveToFirst()) {
            cacheBook = BookStore.fromCursor(cursor)
        }
        cursor.close()
        if (cacheBook != null) {
            StringHelper.builderOfString("cacheBook3").append(cacheBook.subscribe).toString()
            val book = BookConverter.convert(cacheBook)
            StringHelper.builderOfString("cacheBook4").append(book.free).toString()
            return ReadingRecord(
                book,
                cacheBook.lastReadTime,
                cacheBook.lastReadChapter,
                cacheBook.lastReadChapterTitle,
                cacheBook.lastReaderPosition,
                cacheBook.updateTime,
                cacheBook.lastUpdateTime,
                cacheBook.autoSubscribe,
                cacheBook.dirty,
                cacheBook.favorite,
                cacheBook.newUpdate,
                cacheBook.deleted
            )
        }
        return null
    }

    /**
     * Writes only the chapterCount column; a book with no stored row is not inserted.
     */
    override fun updateChapterCount(bookId: Int, chapterCount: Int) {
        val values = ContentValues()
        values.put("chapterCount", chapterCount)
        provider.cache.update(BookStore.tableName, 0, values, "id = ?", bookId.toString())
    }

    /**
     * The join keeps only the user whose id matches the stored authorization row, so the stream
     * follows both sign-in (saveAuthorization) and profile updates on either table.
     */
    override fun observeCurrentUser(): Observable<UserInfo> {
        return provider.cache.createQuery(listOf("UserStore", "AuthorizationStore"), "select UserStore.* from UserStore join AuthorizationStore on UserStore.id = AuthorizationStore.id")
            .mapToOne { UserStore.fromCursor(it) }
            .map(CacheUserMapper)
    }

    /**
     * Runs the same join as observeCurrentUser once and returns null when no signed-in user row
     * exists.
     */
    override fun getCurrentUser(): UserInfo? {
        val query = "select UserStore.* from UserStore join AuthorizationStore on UserStore.id = AuthorizationStore.id"
        var userInfo: UserInfo? = null
        provider.cache.query(query).use { cursor ->
            if (cursor.moveToNext()) {
                val entity = UserStore.fromCursor(cursor)
                val userId = entity.id
                val nick = entity.nick
                val avatar = entity.avatar
                val mobile = entity.mobile
                val coins = entity.coin
                val premium = entity.premium
                val level = entity.vipLevel
                var vipTime: Long = 0
                val vipExpiry = entity.vipExpiry
                // An empty expiry, or one not in yyyy-MM-dd HH:mm:ss form, leaves vipTime at 0.
                if (!TextUtils.isEmpty(vipExpiry)) {
                    val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    try {
                        vipTime = parser.parse(vipExpiry).time
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                val expiredTime = vipTime.toInt()
                val isSigned = entity.signIn
                val lastLoginType = entity.lastLoginType
                userInfo = UserInfo(
                    userId,
                    nick,
                    avatar,
                    mobile,
                    coins,
                    premium,
                    level,
                    expiredTime,
                    isSigned,
                    0,
                    lastLoginType
                )
            }
        }
        return userInfo
    }

    /**
     * The list is stored as JSON in the "catalog" file cache at position "book/<id>", the same key
     * getCatalogCache reads.
     */
    override fun saveCatalog(bookId: Int, chapters: List<ChapterContent>) {
        var cache: Pair<Long, String> by FileCacheProperty<String>("catalog", position = StringHelper.concatInt("book/", bookId))
        val cacheChapters = ArrayList<CacheChapter>(chapters.size)
        for (chapter in chapters) {
            cacheChapters.add(ChapterConverter.convert(chapter))
        }
        val json = provider.moshi.adapter(List::class.java).toJson(cacheChapters)
        cache = Pair(0L, json)
    }

    /**
     * The entry counts as present only when its first value is above zero. Otherwise, or when the
     * JSON decodes to null, the result is (0, null).
     */
    override fun getCatalogCache(bookId: Int): Pair<Long, List<ChapterContent>?> {
        val cache: Pair<Long, String> by FileCacheProperty<String>("catalog", position = StringHelper.concatInt("book/", bookId))
        if (cache.first > 0L) {
            val json = cache.second
            val caches = provider.moshi
                .adapter<List<CacheChapter>>(
                    Types.newParameterizedType(List::class.java, CacheChapter::class.java))
                .fromJson(json)
            val contents = caches?.map { chapter ->
                ChapterConverter.convert(chapter)
            }
            return if (contents != null) {
                Pair(cache.first, contents)
            } else {
                Pair(0L, null)
            }
        }
        return Pair(0L, null)
    }

    /**
     * Clears only the pending seconds of the user's row for that date; the total stays as it was.
     */
    override fun resetPendingReadingTime(userId: Int, date: Int) {
        val values = ContentValues()
        values.put("pendingTimeSeconds", 0)
        provider.cache.update("reading_statistic", 0, values, "user_id=? and date=?", *arrayOf(userId.toString(), date.toString()))
    }

    /**
     * Advertising items and recommended books are converted to their cache forms and written as
     * one CacheBoutique JSON object to the "boutique" file cache.
     */
    override fun saveBoutique(boutiques: HomeData) {
        var cache: Pair<Long, String> by FileCacheProperty<String>("boutique")
        val advertising = boutiques.advertising.map { item ->
            CacheAdvertising(item.title, item.describe, item.cover, item.url)
        }
        val recommends = boutiques.recommends.map { info ->
            BookConverter.convert(info)
        }
        val boutiqueCache = CacheBoutique(advertising, recommends)
        val json = provider.moshi.adapter(CacheBoutique::class.java).toJson(boutiqueCache)
        cache = Pair(0L, json)
    }

    /**
     * Any exception while decoding or converting yields (first, null) rather than reaching the
     * caller, so a stored but unreadable entry still reports its first value.
     */
    override fun getBoutiqueCache(): Pair<Long, HomeData?> {
        val cache: Pair<Long, String> by FileCacheProperty<String>("boutique")
        if (cache.first <= 0L) {
            return Pair(0L, null)
        } else {
            val json = cache.second
            val convertedBoutique = try {
                val boutiqueCache = provider.moshi.adapter(CacheBoutique::class.java).fromJson(json)
                if (boutiqueCache != null) {
                    BoutiqueConverter.convert(boutiqueCache)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            return Pair(cache.first, convertedBoutique)
        }
    }

    override fun saveUser(userEntity: UserInfo) {
        val cacheUser = CacheUser(
            userEntity.userId,
            userEntity.name,
            userEntity.mobile,
            userEntity.avatar,
            0,
            userEntity.level,
            userEntity.coins,
            userEntity.credits,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(userEntity.followers.toLong())),
            0,
            0,
            userEntity.vip,
            "",
            true,
            "",
            userEntity.status
        )
        // Insert-or-update: conflict algorithm 4 ignores an existing row, and a non-positive
        // insert result then updates the row with the same id instead.
        val db = provider.cache
        db.newTransaction().use {
            if (db.insert("UserStore", 4, UserStore.toContentValues(cacheUser)) <= 0L) {
                db.update("UserStore", 0, UserStore.toContentValues(cacheUser), "id=?", cacheUser.id.toString())
            }
            it.markSuccessful()
        }
    }

    /**
     * Reads the first AuthorizationStore row. When none exists, the access token of a default
     * CacheToken is returned, so callers always get a String.
     */
    override fun getAccessToken(): String {
        val accessToken = (provider.getReadableDatabase().query(SupportSQLiteQueryBuilder.builder("AuthorizationStore").limit("1").create())).use { cursor ->
            if (cursor.moveToFirst()) {
                AuthorizationStore.fromCursor(cursor).accessToken
            } else {
                CacheToken().accessToken
            }
        }
        return accessToken
    }

    /**
     * The storage under the name the settings and reader screens use.
     */
    val database: CacheRepository2
        get() = provider

    /**
     * The orders waiting for completion, as the purchase sync names them.
     */
    val cachedPaymentOrders: List<PaymentOrder>
        get() = getPaymentOrders()

    /**
     * The stored access token, as the start screen names it.
     */
    fun getToken(): String = getAccessToken()

    /**
     * Same lookup as getAccessToken, returning the refresh column or the default CacheToken's
     * value when no row exists.
     */
    override fun getRefreshToken(): String {
        val refreshToken = (provider.getReadableDatabase()).query(SupportSQLiteQueryBuilder.builder("AuthorizationStore").limit("1").create()).use { cursor ->
            if (cursor.moveToFirst()) {
                AuthorizationStore.fromCursor(cursor).refreshToken
            } else {
                CacheToken().refreshToken
            }
        }
        return refreshToken
    }

    /**
     * A non-null session replaces the whole table with a single row keyed by the session user's
     * id. A null session clears the table, which also empties observeCurrentUser's join.
     */
    override fun saveAuthorization(login: LoginSession?) {
        if (login != null) {
            val tokenStr = login.token
            val userId = JwtParser.parseUserId(tokenStr)
            // The one token the server gives is also the one exchanged for a new one (token.change), and the
            // refresh token marks a signed-in user for the bought-chapter lookups (getSubscribedChapterIds).
            val cacheToken = CacheToken(userId, tokenStr, tokenStr)
            val db = provider.cache
            // Delete and insert share one transaction, so readers never see an empty table between
            // them.
            db.newTransaction().use {
                db.delete("AuthorizationStore", null)
                db.insert("AuthorizationStore", 5, AuthorizationStore.toTokenValues(login.user.userId, cacheToken))
                it.markSuccessful()
            }
            return
        }
        provider.cache.delete("AuthorizationStore", null)
    }

    /**
     * Reads the book's raw catalog JSON from the catalog key-value store and returns an empty list
     * when nothing is stored under the book id.
     */
    override fun getSimpleChapters(bookId: Int): List<SimpleChapterModel> {
        val chapterList = ArrayList<SimpleChapterModel>()
        var chaptersJson = provider.mmkvCache.getCatalogMmkv().decodeString(bookId.toString())
        if (chaptersJson != null) {
            // The JSON shape is picked by key names. Unless both "chapter_id" and "chapter_title"
            // appear, it is decoded as the simple catalog; otherwise the full catalog is mapped
            // down to simple chapters.
            if (!chaptersJson.contains("chapter_id") || !chaptersJson.contains("chapter_title")) {
                val catalogModel = provider.moshi.adapter(SimpleBookCatalogModel::class.java).fromJson(chaptersJson)
                if (catalogModel != null) {
                    chapterList.addAll(catalogModel.data)
                }
            } else {
                val catalogModel = provider.moshi.adapter(BookCatalogModel::class.java).fromJson(chaptersJson)
                if (catalogModel != null) {
                    val simpleChapters = catalogModel.data.map { chapter ->
                        SimpleChapterModel(
                            chapter.bookId, // 使用 bookId 而不是 chapterId
                            chapter.title,
                            chapter.vip,
                            chapter.price
                        )
                    }
                    chapterList.addAll(simpleChapters)
                }
            }
        }
        return chapterList
    }

    /**
     * Overwrites the stored read position and time; a book with no row is not inserted.
     */
    override fun updateReadProgress(bookId: Int, chapterIndex: Int, chapterTitle: String, time: Long) {
        val values = BookStore.toReadProgressValues(chapterIndex, chapterTitle, time)
        val updatedRows = provider.cache.update(BookStore.tableName, 0, values, "id = ?", bookId.toString())
        StringHelper.builderWithObject("values更新时间", updatedRows, "--")
            .append(values.get("lastReadTime"))
            .toString()
    }

    /**
     * Stamps the current time through the update values built by BookStore, using conflict
     * algorithm 5 (replace).
     */
    override fun updateLocalTime(bookId: Int) {
        val values = BookStore.toChapterUpdateValues(System.currentTimeMillis())
        provider.cache.update(BookStore.tableName, 5, values, "id=?", bookId.toString())
    }

    /**
     * Each page has its own "bookstore_banner_<pageId>" entry. A first value of zero or less means
     * no cache, and undecodable-to-null JSON gives (first, null).
     */
    override fun getStoreBanners(pageId: Int): Pair<Long, List<BannerItem>?> {
        val cache: Pair<Long, String> by FileCacheProperty<String>(StringHelper.concatInt("bookstore_banner_", pageId))
        println("getStoreBanner::bookstore_banner_$pageId")
        if (cache.first <= 0L) {
            return Pair(0L, null)
        } else {
            val cacheBanners = provider.moshi
                .adapter<List<CacheBanner>>(
                    Types.newParameterizedType(
                        List::class.java, CacheBanner::class.java))
                .fromJson(cache.second)
            val bannerItems =  cacheBanners?.map { banner ->
                BannerItem(
                    banner.id,
                    banner.type,
                    banner.url,
                    banner.cover,
                    banner.desc
                )
            }
            return Pair(cache.first, bannerItems)
        }
    }

    /**
     * Writes under the same per-page key getStoreBanners reads, so each page's banners replace
     * only that page's earlier entry.
     */
    override fun saveBanners(pageId: Int, banners: List<BannerItem>) {
        var cache: Pair<Long, String> by FileCacheProperty<String>(StringHelper.concatInt("bookstore_banner_", pageId))
        val cacheBanners = banners.map { banner ->
            CacheBanner(
                id = banner.id,
                type = banner.type,
                url = banner.url,
                cover = banner.cover,
                desc = banner.desc
            )
        }
        val json = provider.moshi.adapter(List::class.java).toJson(cacheBanners)
        cache = Pair(0L, json)
    }

    /**
     * Same scheme as getStoreBanners with the "bookstore_navigation_<pageId>" key and navigation
     * links.
     */
    override fun getNavigations(pageId: Int): Pair<Long, List<AppLink>?> {
        val cache: Pair<Long, String> by FileCacheProperty<String>(StringHelper.concatInt("bookstore_navigation_", pageId))
        if (cache.first <= 0L) {
            return Pair(0L, null)
        }
        val cacheNavigations = provider.moshi
            .adapter<List<CacheNavigation>>(
                Types.newParameterizedType(
                    List::class.java, CacheNavigation::class.java))
            .fromJson(cache.second)
        val appLinks = cacheNavigations?.map { navigation ->
            AppLink(
                navigation.id,
                navigation.title,
                navigation.url,
                navigation.icon,
                navigation.appLink
            )
        }
        return Pair(cache.first, appLinks)

    }

    /**
     * The list named banners holds navigation links; it is stored under the per-page navigation
     * key.
     */
    override fun saveNavigations(pageId: Int, banners: List<AppLink>) {
        var cache: Pair<Long, String> by FileCacheProperty<String>(StringHelper.concatInt("bookstore_navigation_", pageId))
        val cacheNavigations = banners.map { navigation ->
            CacheNavigation(
                navigation.id,
                navigation.title,
                navigation.url,
                navigation.icon,
                navigation.appLink
            )
        }
        val json = provider.moshi.adapter(List::class.java).toJson(cacheNavigations)
        cache = Pair(0L, json)
    }

    /**
     * Decodes shelves saved by saveStoreRecommends under "new_bookstore_recommend_<pageId>" and
     * rebuilds each BookInfo. Fields the cache does not keep get fixed values: 0L, false and an
     * empty string.
     */
    override fun getStoreRecommends(pageId: Int): Pair<Long, List<Shelf>?> {
        val cache: Pair<Long, String> by FileCacheProperty<String>(StringHelper.concatInt("new_bookstore_recommend_", pageId))
        if (cache.first <= 0L) {
            return Pair(0L, null)
        }

        val boutiques = provider.moshi
            .adapter<List<CacheStoreRecommend>>(
                Types.newParameterizedType(
                    List::class.java, CacheStoreRecommend::class.java))
            .fromJson(cache.second)

        val shelves = boutiques?.map { boutique ->
            val books = boutique.books.map { book ->
                val bookCover = book.bookCover
                BookInfo(
                    book.id,
                    book.name,
                    book.intro,
                    book.shortIntro,
                    book.tags,
                    book.price,
                    book.updateTime,
                    0L,
                    book.chapterCount,
                    book.latestChapterId,
                    book.latestChapterName,
                    book.wordCount,
                    book.category,
                    book.subCategory,
                    false,
                    ImageEntity(bookCover?.vert, bookCover?.horz),
                    book.voteCount,
                    false,
                    book.readNum,
                    book.label,
                    book.authorName,
                    book.authorId,
                    "",
                    book.tags,
                    book.bookStatus,
                    book.section_id
                )
            }
            Shelf(
                boutique.id,
                boutique.name,
                boutique.type,
                boutique.limitTime,
                boutique.topics,
                books
            )
        }
        return Pair(cache.first, shelves)
    }

    /**
     * Reverse of getStoreRecommends. Each shelf is stored with a flag that is true exactly when
     * its updateTime is above zero, e.g. 0 gives false.
     */
    override fun saveStoreRecommends(pageId: Int, banners: List<Shelf>) {
        var cache: Pair<Long, String> by FileCacheProperty<String>(StringHelper.concatInt("new_bookstore_recommend_", pageId))
        val recommends = banners.map { shelf ->
            val books = shelf.books.map { info ->
                val cover = info.cover
                CacheStoreBook(
                    info.id,
                    info.name,
                    info.intro,
                    info.shortIntro,
                    info.tags,
                    info.wordCount,
                    info.createdTime,
                    info.chapterCount,
                    info.status,
                    info.latestChapterName,
                    info.latestChapterOrder,
                    info.category,
                    info.subCategory,
                    info.finished,
                    CacheImage(cover?.vert, cover?.horz),
                    info.followers,
                    info.free,
                    info.price,
                    info.label,
                    info.bookTags2
                )
            }
            CacheStoreRecommend(
                shelf.id,
                shelf.name,
                shelf.sortOrder,
                shelf.updateTime > 0L,
                shelf.updateTime,
                shelf.topics,
                books
            )
        }
        val json = provider.moshi.adapter(List::class.java).toJson(recommends)
        cache = Pair(0L, json)
    }

    /**
     * Looks in getBookDir()/bookId/chapterId. A missing file gives (0, null); otherwise the result
     * pairs the stored save time with the converted chapter, or null when the JSON decodes to
     * null.
     */
    override fun getChapterCache(bookId: Int, chapterId: Int): Pair<Long, ChapterContent?> {
        val chapterFile = File(provider.getBookDir(), bookId.toString()).resolve(chapterId.toString())
        // The file holds the save time as a long followed by the chapter json
        val cachedChapter = if (chapterFile.exists()) {
            val buffer = Buffer()
            val source = chapterFile.source().buffer()
            // Reads the whole file into the buffer in chunks of up to 1024 bytes until the source
            // reports end of file.
            while (true) {
                val code = source.read(buffer, 1024L)
                if (code <= -1) {
                    break
                }
            }
            source.close()
            // The first eight bytes are the big-endian long written by saveChapter, and the rest
            // decodes as UTF-8 text.
            Pair(buffer.readLong(), buffer.readString(Charsets.UTF_8))
        } else {
            null
        }
        if ((cachedChapter != null)) {
            val cacheChapterModel = (provider.moshi.adapter(CacheChapter::class.java)).fromJson(cachedChapter.second)
            val chapterContent = cacheChapterModel?.let { ChapterConverter.convert(it) }
            return Pair(cachedChapter.first, chapterContent)
        }
        return Pair(0L, null)
    }

    /**
     * The file path is book directory, then book id, then the chapter id (volumeId), where
     * getChapterCache looks for it.
     */
    override fun saveChapter(bookId: Int, chapter: ChapterContent) {
        // The book directory is created on first save so the chapter file can be opened for
        // writing.
        val  cacheDir = File(provider.getBookDir(), bookId.toString())
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val cacheChapter = ChapterConverter.convert(chapter)
        val cacheChapterJson = (provider.moshi.adapter(CacheChapter::class.java)).toJson(cacheChapter)
        // Any earlier file for the chapter is deleted before the new one is written, so the file
        // holds only the latest save.
        val chapterFile = cacheDir.resolve(chapter.volumeId.toString())
        if (chapterFile.exists()){
            chapterFile.delete()
        }
        val buffer = Buffer()
        // The save time is written before the JSON because getChapterCache reads the long first.
        buffer.writeLong(System.currentTimeMillis())
        buffer.writeString(cacheChapterJson, Charsets.UTF_8)
        val sink = chapterFile.sink().buffer()
        sink.write(buffer, buffer.size)
        sink.close()
    }

    /**
     * The temp file is copied into comicDir/bookId/chapterId/name, replacing a file of the same
     * name, and then deleted. The target is the directory getDownloadedFiles lists.
     */
    override fun saveDownloadFile(bookId: Int, chapterId: Int, name: String, tmpFile: String) {
        val chapterDir = File(provider.getComicDir(), "$bookId/$chapterId/")
        if (!chapterDir.exists()) {
            chapterDir.mkdirs()
        }

        val tmp = File(tmpFile)
        val targetFile = File(chapterDir, name)
        tmp.copyTo(targetFile, overwrite = true)
        tmp.delete()
    }

    /**
     * Stores the detail JSON in the book's own key-value store, keyed by the chapter id as text,
     * so a later save for the same chapter replaces it.
     */
    override fun saveChapterDetail(bookId: Int, model: ChapterDetailModel) {
        val detailAdapter = provider.moshi.adapter(ChapterDetailModel::class.java)
        val store = provider.mmkvCache.getChapterMmkv(bookId)
        val json = detailAdapter.toJson(model)
        store.encode(model.id.toString(), json)
    }

    /**
     * Conflict algorithm 5 (replace) lets a repeated keyword replace its earlier row wherever a
     * unique constraint matches.
     */
    override fun saveSearchKeyword(keyword: String) {
        provider.cache.insert(
            "SearchHistoryStore", 5,
            ContentValues(1).apply {
                put("keyword", keyword)
            }
        )
    }

    /**
     * Server fields come from the given book, but for an existing row the locally kept flags
     * (favorite, subscribe, dirty, deleted, section_id) are copied back from the stored row so an
     * update never drops them.
     */
    override fun updateBook(book: BookInfo) {
        val cacheBook = BookConverter.convert(book)
        val values = BookStore.toBookValues(cacheBook)

        val bookInstance = provider.getReadableDatabase().query(BookStore.getSelectByIdSql(), arrayOf<Any>(book.id))
        if (bookInstance.moveToFirst()) {
            val updatedCacheBook = BookStore.fromCursor(bookInstance)
            values.put("favorite", if (updatedCacheBook.favorite) 1 else 0)
            values.put("subscribe", if (updatedCacheBook.subscribe) 1 else 0)
            values.put("dirty", updatedCacheBook.dirty)
            values.put("deleted", if (updatedCacheBook.deleted) 1 else 0)
            values.put("localUpdateTime", System.currentTimeMillis())
            values.put("section_id", updatedCacheBook.section_id)
            // The book is marked as newly updated when the stored update time is older than the
            // incoming one, e.g. a stored 100 against 200 sets new_update to 1.
            if (updatedCacheBook.updateTime < book.createdTime) {
                values.put("new_update", 1)
            }
            provider.cache.update(BookStore.tableName, 0, values, "id=?", book.id.toString())
        } else {
            // A book not yet stored is inserted with replace, carrying only the converted values.
            provider.cache.insert(BookStore.tableName, 5, values)
        }
        bookInstance.close()
    }

    /**
     * Insert returns -1 when the row already exists under ignore (4). The update then changes only
     * sensitive_ignore, with book_id removed from the values it sets.
     */
    override fun setSensitiveIgnore(bookId: Int, ignore: Boolean) {
        val values = ContentValues()
        values.put("book_id", bookId)
        values.put("sensitive_ignore", if (ignore) 1 else 0)
        if (provider.cache.insert("book_ext", 4, values) == -1L) {
            values.remove("book_id")
            provider.cache.update("book_ext", 0, values, "book_id=?", bookId.toString())
        }
    }

    /**
     * Stores the book when it is new and always puts it on the shelf (favorite 1, deleted 0). When
     * updateReadTime is true it also stamps the current time as a formatted lastReadTime.
     */
    override fun saveFavoriteBook(book: BookInfo, updateReadTime: Boolean) {
        val tag = book.name + "--" + book.id
        val db = provider.cache
        db.newTransaction().use { transaction ->
            val cacheBook = BookConverter.convert(book)
            val insertResult = db.insert(BookStore.tableName, 4, BookStore.toBookValues(cacheBook))
            val values = ContentValues()
            values.put("deleted", 0)
            values.put("favorite", 1)
            if (updateReadTime) {
                values.put("lastReadTime", DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString())
            }
            // The book was already stored: flag it when the server has a newer update time
            if (insertResult == -1L) {
                val cursor = db.query(BookStore.getSelectByIdSql(), book.id)
                if (cursor.moveToFirst()) {
                    try {
                        // A stored updateTime that is missing or not a number throws, and is
                        // swallowed here, so new_update is simply not set.
                        val updateTime = cursor.getString(cursor.getColumnIndex("updateTime"))
                        if (updateTime.toLong() < book.createdTime) {
                            values.put("new_update", 1)
                        }
                    } catch (e: Exception) {
                    }
                }
                cursor.close()
            }
            // The update runs for new and existing rows alike, so a freshly inserted book also
            // gets its shelf flags set.
            db.update(BookStore.tableName, 0, values, "id=?", book.id.toString())
            transaction.markSuccessful()
        }
    }

    /**
     * Only rows already marked deleted lose favorite; this completes removals made by
     * markBookDeleted, which leaves favorite at 1.
     */
    override fun clearFavorites() {
        val values = ContentValues()
        values.put("favorite", 0)
        provider.cache.update(BookStore.tableName, 0, values, "deleted=1")
    }

    /**
     * Waits on the calling thread for the first user emitted by observeCurrentUser and writes the
     * pair to that user's row, passing second then first to toCoinValues.
     */
    override fun updateBalance(balance: SwapPair) {
        provider.cache.update("UserStore", 0, UserStore.toCoinValues(balance.second, balance.first), "id=?", observeCurrentUser().blockingFirst().userId.toString())
    }

    override fun setAutoSubscribe(bookId: Int, autoSubscribe: Boolean) {
        val values = ContentValues()
        values.put("auto_subscribe", if (autoSubscribe) 1 else 0)
        provider.cache.update(BookStore.tableName, 0, values, "id=?", bookId.toString())
    }

    fun updateNick(userId: Int, nick: String) {
        provider.cache.update("UserStore", 0, UserStore.toNickValues(nick), "id=?", userId.toString())
    }

    /**
     * Stores the flag together with the current time formatted as yyyy-MM-dd HH:mm:ss.
     */
    override fun updateSignIn(userId: Int, signedIn: Boolean) {
        val values = ContentValues()
        values.put("sign_in", if (signedIn) 1 else 0)
        values.put("sign_time", DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString())
        provider.cache.update("UserStore", 0, values, "id = ?", userId.toString())
    }

    /**
     * Flags the book deleted but leaves favorite at 1; clearFavorites or addBooks later settles
     * it.
     */
    override fun markBookDeleted(bookId: Int) {
        val values = ContentValues()
        values.put("deleted", 1)
        values.put("favorite", 1)
        provider.cache.update(BookStore.tableName, 0, values, "id=?", bookId.toString())
    }

    /**
     * Blanks only lastReadTitle; the read position and read time stay stored.
     */
    override fun deleteReadLog(bookId: Int) {
        val tag = "删除--》deleteReadLog$bookId"
        val values = ContentValues()
        values.put("lastReadTitle", "")
        provider.cache.update(BookStore.tableName, 0, values, "id=?", bookId.toString())
    }

    /**
     * Returns null when no row exists for the user and date. The user id is written into the SQL
     * text, and the date is bound as an argument.
     */
    override fun getReadingStatistic(userId: Int, date: Int): ReadingStatistic? {
        val query = "select * from reading_statistic where user_id = $userId and date = ? "
        var reportInfo: ReadingStatistic? = null

        provider.cache.query(query, date).use { cursor ->
            if (cursor.moveToNext()) {
                val report = ReadReportStore.fromCursor(cursor)
                reportInfo = ReadingStatistic(
                    report.date,
                    report.userId,
                    report.totalTimeSeconds,
                    report.pendingTimeSeconds
                )
            }
        }
        return reportInfo
    }

    /**
     * Stored as a JSON list in provider's string storage under the caller's key, which
     * getPopupActs reads back.
     */
    override fun savePopupActs(key: String, acts: List<PopupActModel>) {
        val json = provider.moshi.adapter<List<PopupActModel>>(Types.newParameterizedType(List::class.java, PopupActModel::class.java)).toJson(acts)
        provider.putString(key, json)

    }

    /**
     * A blank or absent value and JSON that decodes to null both give an empty list.
     */
    override fun getPopupActs(key: String): List<PopupActModel> {
        val json = provider.getString(key, "")
        return if (json.isBlank()) {
            emptyList()
        } else {
            provider.moshi.adapter<List<PopupActModel>>(
                Types.newParameterizedType(List::class.java, PopupActModel::class.java))
                .fromJson(json) ?: emptyList()
        }
    }

    /**
     * Each report is one row; conflict algorithm 5 replaces a row only where a unique constraint
     * matches.
     */
    override fun saveBookReport(bookId: Int, chapterId: Int, type: String) {
        val values = ContentValues()
        values.put("book_id", bookId)
        values.put("chapter_id", chapterId)
        values.put("type", type)
        provider.cache.insert("BookReport", 5, values)
    }

    /**
     * Replaces any row a constraint matches for the comment, so the latest like state is what is
     * stored.
     */
    override fun setCommentLike(commentId: Int, liked: Boolean) {
        val values = CommentLikeStore.toContentValues(commentId)
        values.put("like", if (liked) 1 else 0)
        provider.cache.insert("CommentLikeStore", 5, values)
    }

    /**
     * Orders with an empty purchaseToken are left out, and rows are read newest createTime first.
     */
    override fun getPaymentOrders(): List<PaymentOrder> {
        val orders = mutableListOf<PaymentOrder>()
        provider.cache.query("select * from payment_order where purchaseToken <> '' order by createTime desc").use { cursor ->
            if (cursor.moveToNext()) {
                orders.add(AppPayOrderStore.fromCursor(cursor))
            }
        }
        return orders
    }

    override fun deletePaymentOrder(skuId: String) {
        provider.cache.delete("payment_order", "skuId=?", skuId)
    }

    /**
     * The payment screens remove a completed order under this name.
     */
    fun removeLocaleOrder(skuId: String) = deletePaymentOrder(skuId)

    /**
     * Keeps an order until the store confirms it; a newer order for the same product replaces it.
     */
    override fun savePaymentOrder(order: PaymentOrder) {
        // Conflict algorithm 5 (replace) is what lets a conflicting row be overwritten.
        provider.cache.insert("payment_order", 5, AppPayOrderStore.toContentValues(order))
    }

    /**
     * Insert with ignore (4) leaves an existing row unchanged, passing 0 as the first argument and
     * 1 as the last.
     */
    override fun subscribeBook(bookId: Int, chapterId: Int) {
        val db = provider.cache
        db.newTransaction().use {
            db.insert("subscribe", 4, SubscribeStore.toContentValues(0, chapterId, bookId, 1))
            it.markSuccessful()
        }
    }

    /**
     * Inserts one row per id in one transaction, each with 0 as the last argument; rows that
     * already exist are ignored.
     */
    override fun setChaptersSubscribed(bookId: Int, chapterId: Int, ids: IntArray) {
        val db = provider.cache
        db.newTransaction().use {
            for (id in ids) {
                db.insert("subscribe", 4, SubscribeStore.toContentValues(id, chapterId, bookId, 0))
            }
            it.markSuccessful()
        }
    }

    /**
     * Puts books already stored back on the shelf; unknown ids change nothing.
     */
    override fun addBooks(bookIds: Collection<Int>) {
        val values = ContentValues()
        values.put("favorite", 1)
        values.put("deleted", 0)
        val db = provider.cache
        db.newTransaction().use {
            // Every update shares the one transaction, so either all listed books return to the
            // shelf or none do.
            for (bookId in bookIds) {
                db.update(BookStore.tableName, 0, values, "id=?", bookId.toString())
            }
            it.markSuccessful()
        }
    }

    /**
     * Records whether the whole book is bought.
     */
    override fun setSubscribed(bookId: Int, subscribed: Boolean) {
        val values = ContentValues()
        values.put("subscribe", if (subscribed) 1 else 0)
        // A book with no stored row is not inserted.
        provider.cache.update(BookStore.tableName, 0, values, "id=?", bookId.toString())
    }

    /**
     * Keeps a chapter chosen for download as queued (0) with its page count and the pages already
     * saved; a chapter already complete (3) stays complete. The book gets its download_book row.
     */
    override fun saveDownloadChapter(bookId: Int, chapter: ChapterContent) {
        val db = provider.cache
        db.newTransaction().use {
            val values = DownloadStore.toContentValues(ChapterConverter.convert(chapter))
            values.put("book_id", bookId)
            values.put("chapter_id", chapter.volumeId)
            values.put("status", 0)
            // Conflict algorithm 4 (ignore) keeps an existing row, which the update then requeues.
            db.insert("download", 4, values)
            db.update("download", 0, values, "status!=3 AND book_id=? AND chapter_id=?", bookId.toString(), chapter.volumeId.toString())
            // Gives the book its download_book row only when it is missing (ignore), so the status
            // sync below has a row to update.
            db.insert("download_book", 4, DownloadBookStore.toContentValues(bookId, 0))
            // Recomputes the book's status, progress and total inside this transaction, so the new
            // chapter is counted before commit.
            syncBookDownloadStatus(bookId)
            it.markSuccessful()
        }
    }

    /**
     * Queues (0) the book's chapters that are not complete and returns their ids in seq_no order.
     */
    override fun queueDownloads(bookId: Int): IntArray {
        // Requeues first, so the ids below are exactly the chapters now at 0, in reading order.
        // This runs before the query, in a separate transaction.
        updateDownloadStatus(bookId, 0)
        val ids = ArrayList<Int>()
        provider.getReadableDatabase().query("SELECT chapter_id FROM download WHERE book_id=? AND status!=3 ORDER BY seq_no", arrayOf<Any>(bookId)).use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0))
            }
        }
        return ids.toIntArray()
    }

    /**
     * Queued and running chapters (0, 1) of every book become paused (2).
     */
    override fun pauseAllDownloads() {
        val db = provider.cache
        db.newTransaction().use {
            // executeAndTrigger notifies observers of each table, so observeDownloads re-emits the
            // paused state. Complete (3) and already paused rows are untouched.
            db.executeAndTrigger("download", "UPDATE download SET status=2 WHERE status IN (0,1)")
            db.executeAndTrigger("download_book", "UPDATE download_book SET status=2 WHERE status IN (0,1)")
            it.markSuccessful()
        }
    }

    /**
     * Counts one more saved page of the chapter, which runs (1) until its last page completes it (3).
     */
    override fun addDownloadProgress(bookId: Int, chapterId: Int, finished: Boolean) {
        val db = provider.cache
        db.newTransaction().use {
            // Each call adds one saved page. For example, progress 4 becomes 5 with status 1, or 3
            // when finished is true. A complete row matches nothing and is left unchanged.
            db.executeAndTrigger("download", "UPDATE download SET progress=progress+1, status=? WHERE book_id=? AND chapter_id=? AND status!=3", if (finished) 3 else 1, bookId, chapterId)
            // The book row is recomputed in the same transaction, so its finished-chapter count
            // follows the chapter that just completed.
            syncBookDownloadStatus(bookId)
            it.markSuccessful()
        }
    }
}
