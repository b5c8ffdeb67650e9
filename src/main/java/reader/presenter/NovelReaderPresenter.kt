/*
 * Holds the novel reader screen's state and the subjects the view observes: page state, chapter
 * list, discount and the current user. It also holds an LRU cache of chapter details and the ids
 * selected for purchase. subscribe() is the entry point: it wires the auto-buy streams, then
 * either follows user changes through DiscountInfoConsumer or loads the book directly. loadBook
 * zips a new-book check, the book with its extension data and the subscription info before handing
 * them to the load consumers. Chapter reads go through getChapter, which serves from the cache or
 * fetches and caches, with getChapter2 adding current-chapter, content mapping and error handling
 * on top.
 */
package reader.presenter

import androidx.collection.LruCache
import app.comic.data.NewBookChecker
import app.comic.data.ReadingRepository
import app.comic.data.UserRepository
import app.model.ReadingHistory
import app.model.User
import app.novel.chapter.ChapterDetail
import app.novel.chapter.DiscountInfo
import app.novel.chapter.NovelChapter
import app.novel.chapter.ReadLog
import app.presenter.PresenterContract
import app.injection.AppProvider
import app.data.mapper.ComicRepository
import app.comic.core.network.transformException
import app.state.ViewState
import app.core.TranslationMode
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.reader.util.ComponentResource
import app.reader.util.ContentItem
import app.reader.util.ReaderPrefs
import result.Result
import app.reader.listener2.ErrorLogConsumer

/**
 * bookId keys every repository call below; the repositories come from AppProvider, not from the
 * constructor.
 */
class NovelReaderPresenter(bookId: Int, chapterCount: Int) : PresenterContract {
    val bookId = bookId
    val chapterCount = chapterCount
    @JvmField
    val disposables = CompositeDisposable()
    /**
     * The helper consumers and mappers reach this repository through the presenter rather than
     * holding their own.
     */
    @JvmField
    val bookRepository: ReadingRepository = AppProvider.mProviderImpl.bookRepository()
    val userRepository: UserRepository = AppProvider.mProviderImpl.userRepository()
    @JvmField
    val bookSubject: BehaviorSubject<ReadingHistory> = BehaviorSubject.create()
    @JvmField
    val chapterSubject: BehaviorSubject<List<NovelChapter>> = BehaviorSubject.create()
    @JvmField
    val resourceSubject: BehaviorSubject<ComponentResource<Boolean>> = BehaviorSubject.create()
    /**
     * Carries values from setAutoBuy; subscribe handles each one on the io scheduler with
     * BooleanStateConsumer.
     */
    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * notifyAutoBuy pushes pendingNotify here; distinctUntilChanged in subscribe drops repeats, so
     * pushing the same value twice runs PurchaseMapper once.
     */
    @JvmField
    val autoBuySubject: PublishSubject<Boolean> = PublishSubject.create()
    val readingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val unitSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Ids are only ever added. ChapterCacheConsumer skips ids found here, and getSelection hands
     * out this same mutable set, not a copy.
     */
    @JvmField
    val selectedIds = mutableSetOf<Int>()
    /**
     * Each entry counts as one under LruCache's default sizing, so a sixth distinct chapter evicts
     * the least recently used one.
     */
    val chapterCache = LruCache<Int, ChapterDetail>(5)
    val readLogSubject: BehaviorSubject<ReadLog> = BehaviorSubject.create()
    val subscribeStateSubject: PublishSubject<Result> = PublishSubject.create()
    /**
     * Reading this before it is assigned, for example through requireCurrentChapter, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentChapter: ChapterDetail
    val contentSubject: PublishSubject<ContentItem> = PublishSubject.create()
    @JvmField
    val pageStateSubject: BehaviorSubject<ViewState> = BehaviorSubject.create()
    @JvmField
    val discountSubject: BehaviorSubject<DiscountInfo> = BehaviorSubject.create()
    var subscribed = false
    /**
     * Held in epoch seconds, since isSubscriptionValid compares it with currentTimeMillis divided
     * by 1000; the initial 0 always counts as expired.
     */
    @JvmField
    var expireTime: Long = 0
    @JvmField
    var autoBuy = false
    @JvmField
    var pendingNotify = false
    /**
     * Stays null until a user is delivered; loadSubscribeInfo and reloadBook treat null as having
     * no user.
     */
    @JvmField
    var bookState: User? = null
    /**
     * Holds only the latest observeBookSubscription stream; reloadBook disposes the previous one
     * before replacing it.
     */
    var subscription: Disposable? = null


    fun subscribe() {
        // Loading is posted before anything is wired, so the view sees it ahead of any result or
        // failure.
        pageStateSubject.onNext(ViewState.Loading)
        disposables.add(loadingSubject
            .observeOn(Schedulers.io())
            .doOnNext(BooleanStateConsumer(this))
            .subscribe())
        println("---？目录拉去小说阅读")
        disposables.add(autoBuySubject
            .distinctUntilChanged()
            .flatMapCompletable(PurchaseMapper(this))
            .subscribe())
        // When logged in, each newly signed-in user runs DiscountInfoConsumer, which calls loadBook;
        // otherwise the book loads once here, and a user who signs in from the reader is taken on
        // where the reader stands: its purchases count from the next chapter on.
        if(isLoggedIn()){
            disposables.add(userRepository.observeUser()
                // A new balance (after a purchase) is the same user: the book reloads when another user signs in.
                .distinctUntilChanged { user: User -> user.id }
                .doOnNext(DiscountInfoConsumer(this))
                .subscribe())
        } else{
            // Runs with bookState still null, so loadSubscribeInfo inside it yields true without a
            // network call.
            loadBook()
            disposables.add(userRepository.observeUser()
                .distinctUntilChanged { user: User -> user.id }
                .subscribe { user -> bookState = user; reloadBook(); refreshSubscribeInfo() })
        }

    }

    fun release() {
    }

    fun isLoggedIn(): Boolean {
        return userRepository.isLoggedIn()
    }

    fun getFlipAnimation(): TranslationMode {
        // The stored int is used as an ordinal, so a value outside TranslationMode's range throws; 0
        // means the first mode.
        return TranslationMode.values()[ReaderPrefs.mPreferences.getInt("flip_animation", 0)]
    }

    fun loadBook() {
        val bookRepository = this.bookRepository
        // Errors from the request or the resolver become true through ErrorToTrueMapper, so a
        // failed check never fails the zip.
        val isNewBook = (bookRepository.factory.remote() as ComicRepository).provider.getApiService()
            .isNewBook(bookId)
            .compose(transformException())
            .map(NewBookChecker.INSTANCE)
            .compose(bookRepository.factory.remote.singleErrorResolver())
            .onErrorResumeNext(ErrorToTrueMapper.INSTANCE)
        // Unlike the other two sources, an error here is not replaced, so it ends the zip and
        // reaches BookLoadErrorConsumer.
        val bookAndExt = this.bookRepository.getBookAndExt(bookId)
            .doOnSuccess(ChapterInfoHandler(this))
        val subscribeInfo = loadSubscribeInfo()
        // zip waits for all three Singles. ReaderLoadRunnable runs only after the Completable
        // built by BookLoadCompletableMapper completes.
        disposables.add(
            Single.zip(isNewBook, bookAndExt, subscribeInfo, BookLoadZipper(this))
                .flatMapCompletable(BookLoadCompletableMapper(this))
                .doOnComplete(ReaderLoadRunnable(this))
                .doOnError(BookLoadErrorConsumer(this))
                .subscribe()
        )
    }

    /**
     * The returned Single does nothing until subscribed. Example: bookState null or id 0 gives
     * Single.just(true); id 7 fetches the subscription, runs ContentLoadHandler, maps the result
     * through SubscribedMapper, and yields true if the fetch fails.
     */
    fun loadSubscribeInfo(): Single<Boolean> {
        return bookState?.let { bookState ->
            if (bookState.id > 0)
                bookRepository.getBookSubscription(bookId)
                .doOnSuccess(ContentLoadHandler(this))
                .map(SubscribedMapper.INSTANCE)
                .onErrorReturnItem(true) else Single.just(true)
        } ?: Single.just(true)
    }


    fun setFlipAnimation(animation: TranslationMode) {
        ReaderPrefs.editPreferences(animation)
    }

    fun addSelectedIds(ids: IntArray) {
        // The set drops duplicates, but unitSubject still emits even when no new id was added.
        selectedIds.addAll(ids.toSet())
        unitSubject.onNext(Unit)
    }

    fun loadChapter(chapterId: Int, position: Long, autoBuy: Boolean) {
        // The Long position is narrowed with toInt, so values beyond Int range wrap; offset is
        // always 0 from here.
        disposables.add(getChapter2(chapterId, autoBuy, position.toInt(), 0).subscribe())
    }

    //加入书架
    fun addToBookshelf() {
        // Runs on the io scheduler; the returned Disposable is not kept, so closing the screen
        // does not cancel it.
        bookRepository.addBookToBookshelf(bookId)
            .andThen(BookshelfSyncAction(this))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun observeChapterSubscribeInfo(chapterId: Int) {
        disposables.add(bookRepository
            .observeSubscribeInfo(bookId, chapterId)
            .doOnNext(ChapterSubscribeConsumer(this))
            .doOnError(ErrorLogConsumer.instance)
            .subscribe())
    }


    // A cached chapter is returned directly; otherwise it is fetched and cached on success.
    fun getChapter(chapterId: Int, autoBuy: Boolean): Single<ChapterDetail> {
        val chapterDetail = chapterCache[chapterId]

        // Either flag marks the chapter as selected before the cache check, so this happens on
        // cache hits too, and ChapterCacheConsumer later skips this id.
        if (autoBuy || this.autoBuy) {
            addSelectedIds(arrayListOf(chapterId).toIntArray())
        }

        return if (chapterDetail != null) {
            Single.just(chapterDetail)
        } else {
            // Only a cache miss reaches the repository, passing the combined auto-buy flag.
            bookRepository.getChapterContent(bookId, chapterId, autoBuy || this.autoBuy, false)
                .doOnSuccess(ChapterCacheConsumer(this))
        }
    }

    fun getChapter2(chapterId: Int, autoBuy: Boolean, position: Int, offset: Int): Single<ContentItem> {
        // CurrentChapterConsumer sees the ChapterDetail before mapping, SubscriptionStateHandler
        // sees the mapped ContentItem, and ChapterErrorConsumer is given chapterId; errors still
        // reach the subscriber.
        return getChapter(chapterId, autoBuy)
            .doOnSuccess(CurrentChapterConsumer(this))
            .map(ContentItemMapper(position, offset))
            .doOnSuccess(SubscriptionStateHandler(this))
            .doOnError(ChapterErrorConsumer(this, chapterId))
    }


    fun setAutoBuy(autoBuy: Boolean) {
        loadingSubject.onNext(autoBuy)
    }

    fun runChapterAction(chapterId: Int) {
        // TimestampRunnable runs on the io scheduler, and the subscription is not kept in
        // disposables.
        Completable.fromAction(TimestampRunnable(this, chapterId))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }


    /**
     * Loads the book's chapter list for the catalog drawer.
     */
    fun loadCatalog() {
        disposables.add(bookRepository.getSubscriptionList(bookId, false)
            .subscribe({ chapterSubject.onNext(it) }, { it.printStackTrace() }))
    }

    fun refreshSubscribeInfo() {
        disposables.add(loadSubscribeInfo().subscribe())
    }


    fun requireCurrentChapter(): ChapterDetail {
        return this.currentChapter
    }


    fun reloadBook() {
        // The previous stream is disposed even when bookState is null, so losing the user also
        // stops the old observation.
        this.subscription?.dispose()
        val bookState = this.bookState ?: return
        val bookRepository = this.bookRepository
        // A guest (no bookState) has no bought chapters to observe.
        this.subscription = bookRepository.observeBookSubscription(bookState!!.id, bookId)
            .doOnNext(ContentLoadHandler(this))
            .subscribe()
        // Kept in disposables too, so the screen's disposal at close ends this stream as well.
        disposables.add(this.subscription!!)
    }

    fun getSelection(): Pair<Set<Int>, Boolean> {
        return Pair(this.selectedIds, this.subscribed)
    }

    fun isSubscriptionValid(): Boolean {
        // Strictly greater: with expireTime 1000, a clock of 999500 ms gives 999 and is valid,
        // while 1000000 ms gives 1000 and is not.
        return this.expireTime > System.currentTimeMillis() / 1000
    }


    fun notifyAutoBuy() {
        this.autoBuySubject.onNext(this.pendingNotify)
    }
}
