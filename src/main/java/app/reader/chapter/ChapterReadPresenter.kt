/*
 * Drives a chapter reader for one book: load() wires repository, database and user streams into
 * StateHolder fields, and openChapterChecked() reads those fields to decide whether a chapter is
 * refused, loaded directly, subscribed first, or handed to reportRead. Helper consumers and
 * functions each receive the presenter and write back into its fields. For that reason load() must
 * have filled chapterInfoState, chapterGroups, recordState, unlockedIds and autoSubscribeState
 * before chapters can open meaningfully. Chapter-content loads live in requests and are cancelled
 * on each new opening, while every other stream lives in subscriptions until clear().
 */
package app.reader.chapter

import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.domain.exception.Failure

import app.cache.repository.CacheRepository
import app.cache.repository.ChapterIdColumnMapper
import app.cache.repository.ListToIntArray
import app.comic.data.ReadingRepository
import app.comic.data.UserRepository
import app.model.BookSummary2
import app.model.ReadingHistory
import app.model.User
import app.novel.chapter.ChapterSubscribeInfo
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.BookSource
import app.tag.UserSource
import com.norleren.comic.remote.model.ContentReporterModel
import comic.image.PageImage

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import unnamed.IdArrayConsumer
import unnamed.ItemListMapper

import java.util.Calendar
import java.util.Locale

class ChapterReadPresenter(
    val bookId: Int,
    ampId: Int,
    val repository: BookSource,
    val userRepository: UserSource,
) : PresenterContract {
    /**
     * Long-lived streams from load() and the one-off actions; only clear() disposes them.
     */
    val subscriptions = CompositeDisposable()
    /**
     * Last reading history; resolveChapterId falls back to its lastReadChapterId.
     */
    val chapterInfoState = StateHolder<ReadingHistory>()
    /**
     * Chapter-content loads only; cleared at the start of every openChapterChecked so an older
     * load cannot publish after a newer one starts.
     */
    val requests = CompositeDisposable()
    val recordState = StateHolder<User>()
    /**
     * Id of the last user emitted by observeUser, passed to subscribeChapters; stays 0 until the
     * first emission.
     */
    var currentRecordId = 0
    val titleState = StateHolder<String>()
    /**
     * Pages of the chapter last loaded; saveHistory looks pages up here by pageId.
     */
    val chapterList = StateHolder<List<PageImage>>()
    val errorState = StateHolder<Failure>()
    /**
     * Book catalog wrapped in Resource; findChapter and resolveChapterId match its entries by
     * status.
     */
    val chapterGroups = StateHolder<Resource<List<BookSummary2>>>()
    val bookInfoState = StateHolder<ChapterSubscribeInfo>()
    /**
     * Starts false; load() sets it from the database, and values seen while load()'s saver is
     * subscribed are written back with setAutoBuy.
     */
    val autoSubscribeState = StateHolder(false)
    /**
     * Statuses the user may read among wordCount 1 chapters; an entry of 0 unlocks every such
     * chapter. Ids are only added, never removed.
     */
    val unlockedIds: MutableSet<Int> = mutableSetOf()
    /**
     * Ids that openChapterChecked refuses with -3 unless skipBlockCheck is true.
     */
    val blockedIds = StateHolder<IntArray>()
    /**
     * Starts false; when true, openChapterChecked skips the finished-chapter check.
     */
    val sensitiveIgnoreState = StateHolder(false)

    fun load() {
        // The steps run in order: the history is published, the bought ids are fetched (errors
        // give an empty array) and handed to IdArrayConsumer(0), then the catalog is loaded,
        // handed to ChapterGroupsConsumer and passed to SubscribeCheckFunction. An error at any
        // step ends the chain.
        val latestDisposable = repository.getBookAndExt(bookId)
            .doOnSuccess(LatestChapterConsumer(this))
            .flatMap(ChapterInfoLoader(this))
            .doOnSuccess(IdArrayConsumer(0, this))
            .flatMap(ChapterIdsLoader(this))
            .doOnSuccess(ChapterGroupsConsumer(this))
            .flatMap(SubscribeCheckFunction(this))
            .subscribe()
        // Each value seen on autoSubscribeState's observable is written back with setAutoBuy for
        // as long as this subscription lives.
        val autoSubscribeSaveDisposable = autoSubscribeState.asObservable
            .doOnNext(AutoSubscribeSaver(this))
            .subscribe()
        // The SqlBrite query re-emits whenever the BookReport table changes, for example after
        // resetReport deletes a row. Rows of type 'content_issue' are left out, and the rest are
        // mapped by ChapterIdColumnMapper into an IntArray for IdArrayConsumer(1).
        val disposableQuery = ((repository as ReadingRepository).provider.cache as CacheRepository).database.briteDatabase
            .createQuery("BookReport", "select * from BookReport where book_id=? and type <> 'content_issue'", bookId)
            .mapToList(ChapterIdColumnMapper)
            .map(ListToIntArray)
            .doOnNext(IdArrayConsumer(1, this))
            .subscribe()
        val sensitiveIgnore = sensitiveIgnoreState
        val sensitiveIgnore2 = bookId
        // Synchronous query on the calling thread: any book_ext row for this book with
        // sensitive_ignore=1 makes the state true, otherwise false.
        val sensitiveIgnore3 = ((repository as ReadingRepository).provider.cache as CacheRepository).database.briteDatabase
            .query("select * from book_ext where book_id=? and sensitive_ignore=1", sensitiveIgnore2)
        val sensitiveIgnore4 = sensitiveIgnore3.count > 0
        // The cursor is closed before the result is published, so it is not held open.
        sensitiveIgnore3.close()
        sensitiveIgnore.subject.onNext(sensitiveIgnore4)
        // Registering these here is what lets clear() stop the live database and setting streams.
        subscriptions.addAll(latestDisposable, disposableQuery, autoSubscribeSaveDisposable)
        // For each user emitted, the user's id and record are stored, that user's bought ids for
        // this book are read once, and those ids are merged into unlockedIds.
        val disposableUser = (userRepository as UserRepository).observeUser()
            .doOnNext(ReadRecordSaver(this))
            .flatMapSingle(ReadRecordQuery(this))
            .doOnNext(ChapterIdsAdder(this))
            .subscribe()
        subscriptions.add(disposableUser)
        // Synchronous read of the auto-subscribe setting for this book: a non-empty result
        // publishes true to autoSubscribeState, an empty one false.
        val databaseCursor = ((repository as ReadingRepository).provider.cache as CacheRepository).database.readableDatabase
            .query(BookStore.autoSubscribeSql(), arrayOf(bookId))
        val databaseCursorCount = databaseCursor.count
        databaseCursor.close()
        println("hq:count::$databaseCursorCount")
        val booleanSingle = Single.just(databaseCursorCount > 0)
        val disposableBookInfo = booleanSingle.doOnSuccess(SubscribeStateConsumer(this)).subscribe()
        subscriptions.add(disposableBookInfo)
    }

    fun getChapterInfo(): StateHolder<ReadingHistory> = chapterInfoState

    /**
     * Example: 12 gives 12; 0 or -5 with last-read 57 gives 57; with no history or last-read 0 it
     * gives the first catalog entry's status, or 0 if the catalog is empty or not loaded.
     */
    @Suppress("ReturnCount")
    fun resolveChapterId(chapterId: Int): Int {
        var resolvedId = if (chapterId <= 0) {
            chapterInfoState.value?.lastReadChapterId ?: 0
        } else {
            chapterId
        }
        if (resolvedId > 0) {
            return resolvedId
        }
        resolvedId = chapterGroups.value?.data?.firstOrNull()?.status ?: 0
        return resolvedId
    }

    /**
     * Does nothing until chapterList holds pages, or when no page's pageId equals ampId; otherwise
     * it saves progress with the matching page's label and 0L.
     */
    fun saveHistory(ampId: Int) {
        val targetChapterId = chapterList.value ?: return
        val matchedChapterId = targetChapterId.firstOrNull { it.pageId == ampId } ?: return
        repository.saveReadProgress(bookId, ampId, matchedChapterId.label, 0L)
    }

    /**
     * Null while the catalog is not loaded or when no entry's status equals chapterId.
     */
    fun findChapter(chapterId: Int): BookSummary2? {
        return chapterGroups.value?.data?.find { it.status == chapterId }
    }

    /**
     * Passes true for both skipBlockCheck and chapterList, so the blocked-id check and the
     * finished-chapter check are both skipped.
     */
    fun openChapter(fromPreload: Boolean, chapterId: Int, fromList: Boolean): Unit = openChapterChecked(fromPreload, chapterId, fromList, true, true)

    /**
     * The checks run in order, and the first one that fails publishes a Failure to errorState and
     * stops. They are: no catalog entry (-1); a blocked id while checks are on (-3); a finished
     * chapter when sensitive content is not ignored and chapterList is false (-4).
     */
    @Suppress("ReturnCount", "LongMethod")
    fun openChapterChecked(
        fromPreload: Boolean,
        chapterId: Int,
        fromList: Boolean,
        skipBlockCheck: Boolean,
        chapterList: Boolean,
    ) {
        // Disposes earlier chapter loads so that only this opening can publish pages or errors.
        requests.clear()
        val targetChapter = findChapter(chapterId)
        if (targetChapter == null) {
            errorState.subject.onNext(Failure(-1, "无法获取到章节"))
            return
        }
        if (!skipBlockCheck && blockedIds.value?.contains(chapterId) == true) {
            errorState.subject.onNext(Failure(-3, "该章节因用户举报暂时屏蔽"))
            return
        }
        if (
            sensitiveIgnoreState.value != true &&
            !chapterList &&
            targetChapter.finished
        ) {
            errorState.subject.onNext(Failure(-4, "该章节包含敏感内容，请确认"))
            return
        }
        // Opening from the list, or the saved auto-subscribe setting, makes a locked chapter
        // subscribe automatically below.
        val shouldAutoSubscribe = fromList || autoSubscribeState.value == true
        println("auto:$fromList   mAutoSubscribe.getValue()${autoSubscribeState.value}")
        if (fromPreload) {
            // Preload path: subscribeChapters with the id 1 must complete first, andThen starts
            // the content load only afterwards, and an error from either step reaches
            // ErrorConsumer.
            val disposable = buildChapterObservable(1)
                .doOnComplete(MarkFirstPageAction(this, fromPreload, shouldAutoSubscribe))
                .andThen(repository.getChapter(targetChapter.bookId, targetChapter.status, false))
                .map(ItemListMapper.ZERO_MAPPER)
                .doOnSuccess(ChapterListConsumer(this, fromPreload, shouldAutoSubscribe))
                .doOnError(ErrorConsumer(this, fromPreload, shouldAutoSubscribe))
                .subscribe()
            requests.add(disposable)
            return
        }
        // A wordCount 1 chapter opens only for an active member, for an unlocked status, or
        // through auto-subscribe; otherwise it goes to reportRead.
        if (targetChapter.wordCount == 1) {
            val status = targetChapter.status
            val user = recordState.value
            // A member of type 9 whose membership has not yet expired may read without subscribing
            val isMemberActive = if (user != null) {
                // date.time.time equals memberExpireTime, so this compares the expiry with now: an
                // expiry one second ahead passes, one second past fails.
                val date = Calendar.getInstance(Locale.CHINA)
                date.timeInMillis = user.memberExpireTime
                user.memberType == 9 && date.time.time >= System.currentTimeMillis()
            } else {
                false
            }
            // An unlocked id of 0 opens every wordCount 1 chapter.
            if (isMemberActive || unlockedIds.contains(status) || unlockedIds.contains(0)) {
                repository.getChapter(targetChapter.bookId, targetChapter.status, false)
                    .map(ItemListMapper.ONE_MAPPER)
                    .doOnSuccess(ChapterListConsumerB(this, fromPreload, shouldAutoSubscribe))
                    .doOnError(ErrorConsumerB(this, fromPreload, shouldAutoSubscribe))
                    .subscribe()
                    .also { requests.add(it) }
                return
            }
            // Subscribes the chapter for currentRecordId, runs AddChapterAction, then loads the
            // content; a failed subscription skips the load and reaches ErrorConsumer2.
            if (shouldAutoSubscribe) {
                buildChapterObservable(targetChapter.status)
                    .doOnComplete(AddChapterAction(targetChapter, this, fromPreload, shouldAutoSubscribe))
                    .andThen(repository.getChapter(targetChapter.bookId, targetChapter.status, false))
                    .map(ItemListMapper.TWO_MAPPER)
                    .doOnSuccess(ChapterListConsumerC(this, fromPreload, shouldAutoSubscribe))
                    .doOnError(ErrorConsumer2(this, fromPreload, shouldAutoSubscribe))
                    .subscribe()
                    .also { requests.add(it) }
                return
            }
            // No content is loaded on this path; only the chapter's subscribe info is requested.
            reportRead(targetChapter.status)
            return
        }
        // Chapters with any other wordCount load their content directly, without the member or
        // unlock checks.
        val disposableB = repository.getChapter(targetChapter.bookId, targetChapter.status, false)
            .map(ItemListMapper.ONE_MAPPER)
            .doOnSuccess(ChapterListConsumerB(this, fromPreload, shouldAutoSubscribe))
            .doOnError(ErrorConsumerB(this, fromPreload, shouldAutoSubscribe))
            .subscribe()
        requests.add(disposableB)
    }

    /**
     * Kept in subscriptions, so a later openChapterChecked does not cancel it; only clear() does.
     */
    fun reportRead(chapterId: Int) {
        val disposable = repository.observeSubscribeInfo(bookId, chapterId)
            .doOnNext(ItemConsumer(this))
            .doOnError(OpenBookErrorLogger(this))
            .subscribe()
        subscriptions.add(disposable)
    }

    fun isVip(): Boolean {
        return (userRepository as UserRepository).isVip()
    }

    /**
     * ProgressSaveAction runs on the io scheduler and nothing is observed back on the caller's
     * thread.
     */
    fun preloadChapter(chapterId: Int) {
        val disposable = Completable.fromAction(ProgressSaveAction(this, chapterId))
            .subscribeOn(Schedulers.io())
            .subscribe()
        subscriptions.add(disposable)
    }

    /**
     * Synchronous cache lookup on the caller's thread.
     */
    fun isChapterDownloaded(chapterId: Int): Boolean =
        (repository as ReadingRepository).provider.cache.isChapterDownloaded(bookId, chapterId)

    /**
     * Only persists the flag; sensitiveIgnoreState is read from the database in load(), so it
     * reflects this change only after load() runs again.
     */
    fun setSensitiveIgnore(ignore: Boolean) {
        (repository as ReadingRepository).provider.cache.setSensitiveIgnore(bookId, ignore)
    }

    fun addToBookshelf() {
        subscriptions.add(repository.addBookToBookshelf(bookId).subscribe(NoOpAction.INSTANCE, SwallowErrorConsumer.INSTANCE))
    }

    /**
     * The chapter list again (on resume); OpenBookSuccessConsumer and OpenBookErrorConsumer publish it.
     */
    fun fetchChapterList() {
        subscriptions.add(repository.getBookCatalog(bookId, false)
            .subscribe(OpenBookSuccessConsumer(this), OpenBookErrorConsumer(this)))
    }

    /**
     * The chapters the user bought, merged into the unlocked ids.
     */
    fun subscribe() {
        subscriptions.add(repository.getSubscribedChapterIds(bookId)
            .subscribe(ChapterIdsCollector(this), DiscardErrorConsumer.INSTANCE))
    }

    /**
     * The three public report methods differ only in the ContentReporterModel type passed on.
     */
    fun reportChapterCopyright(chapterId: Int) = reportChapter(chapterId, ContentReporterModel.TYPE_COPYRIGHT)

    fun reportChapterImproper(chapterId: Int) = reportChapter(chapterId, ContentReporterModel.TYPE_CONTENT_IMPROPER)

    fun reportChapterIssue(chapterId: Int) = reportChapter(chapterId, ContentReporterModel.TYPE_CONTENT_ISSUE)

    /**
     * The report is kept locally at once (blocking the chapter unless it is a content issue).
     */
    private fun reportChapter(chapterId: Int, type: String) {
        // The repository's result string is published to titleState by TitleConsumer.
        subscriptions.add(repository.reportChapter(bookId, chapterId, type).subscribe(TitleConsumer(this), NoopErrorConsumer.INSTANCE))
    }

    /**
     * Revokes this book's report of the chapter, so it is no longer blocked.
     */
    fun resetReport(chapterId: Int) {
        ((repository as ReadingRepository).provider.cache as CacheRepository).database.briteDatabase
            .delete("BookReport", "book_id=? and chapter_id=?", bookId.toString(), chapterId.toString())
    }

    /**
     * CompositeDisposable.clear disposes the held streams but keeps both containers usable, so
     * load() may be called again.
     */
    override fun clear() {
        requests.clear()
        subscriptions.clear()
    }

    /**
     * Subscribes exactly one chapter for currentRecordId and this book; before any user is
     * emitted, the id passed is 0.
     */
    fun buildChapterObservable(chapterId: Int): Completable =
        (repository as ReadingRepository).subscribeChapters(currentRecordId, bookId, intArrayOf(chapterId), 0)
}
