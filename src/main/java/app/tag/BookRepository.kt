/*
 * Defines book data as Rx streams. One-shot reads return Single. Changes that only succeed or fail
 * return Completable. Observe methods return an Observable that can emit again. Four methods
 * return nothing, so callers get no signal of how they went: setAutoBuy, saveReadingStatistic,
 * setSubscribed and saveReadProgress. loadBook is the only method with a body: it calls
 * getBookDetail with updateCache 1 and keeps only the book.
 */
package app.tag

import app.comic.core.domain.model.BookDetail
import app.model.Book
import app.model.BookSubscription
import app.model.BookSummary2
import app.model.ReadingHistory
import app.novel.chapter.ChapterDetail
import app.novel.chapter.ChapterSubscribeInfo
import app.novel.chapter.NovelChapter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The books of the app: the shelf and reading history, catalogues, chapters, subscriptions and
 * reading time. ReadingRepository implements it.
 */
interface BookRepository {
    fun addBooks(bookIds: Collection<Int>): Completable
    fun removeBooks(bookIds: Collection<Int>): Completable
    fun setAutoBuy(bookId: Int, autoBuy: Boolean)
    fun getBookSubscription(bookId: Int): Single<BookSubscription>
    fun getSubscribedChapterIds(bookId: Int): Single<IntArray>
    fun getBookCatalog(bookId: Int, fromCache: Boolean): Single<List<BookSummary2>>
    fun observeLatestReading(): Observable<ReadingHistory>
    fun saveReadingStatistic(date: Int, seconds: Int)
    fun observeSubscribedChapterIds(userId: Int, bookId: Int): Observable<IntArray>
    fun setSubscribed(bookId: Int, isSubscribed: Boolean)
    fun observeSubscribeInfo(bookId: Int, chapterId: Int): Observable<ChapterSubscribeInfo>
    fun observeBooks(): Observable<List<ReadingHistory>>
    /**
     * isPreload and toNovelContent are both Boolean and passed by position, so swapping them still
     * compiles.
     */
    fun getChapterContent(bookId: Int, chapterId: Int, isPreload: Boolean, toNovelContent: Boolean): Single<ChapterDetail>
    fun reportChapter(bookId: Int, chapterId: Int, type: String): Single<String>
    fun saveReadProgress(bookId: Int, chapterId: Int, chapterTitle: String, readIndex: Long)
    /**
     * autoBuy is an Int here, while setAutoBuy takes a Boolean.
     */
    fun subscribeChapters(autoBuy: Int, bookId: Int, ids: IntArray, chapterId: Int): Completable
    fun addBookToBookshelf(bookId: Int): Completable
    fun getChapter(bookId: Int, chapterId: Int, forceRefresh: Boolean): Single<BookSummary2>
    fun removeBookFromBookshelf(bookId: Int): Completable
    /**
     * updateCache is an Int here, unlike the Boolean of getBookInfo; loadBook passes 1.
     */
    fun getBookDetail(bookId: Int, updateCache: Int, shouldPreload: Boolean): Single<BookDetail>
    fun getSubscriptionList(bookId: Int, forceUpdate: Boolean): Single<List<NovelChapter>>
    fun getChapterTitles(bookId: Int): Single<Array<String>>
    fun clearCache(bookId: Int): Completable
    fun getBookAndExt(bookId: Int): Single<ReadingHistory>

    /** The book of the book's detail (kept in the cache), its chapters preloaded unless told not to. */
    fun loadBook(bookId: Int, preload: Boolean = true): Single<Book> = getBookDetail(bookId, 1, preload).map { it.book }
}

/** Other names the screens import the book repository under. */
typealias BookRepo = BookRepository
/**
 * These are aliases, not subtypes, so either name accepts any BookRepository.
 */
typealias BookSource = BookRepository
