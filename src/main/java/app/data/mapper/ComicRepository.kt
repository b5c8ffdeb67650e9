/*
 * Serves remote data by calling the ApiService that the provider holds. Most methods build a body
 * or model, call the service, map the response with a mapper from this package and compose
 * ErrorHandlingTransformer. completeGooglePlayOrder, loadProductList and loadPopupActs skip that
 * transformer, and completeOrder adds it back. Logins post to loginWithSns, then flatMap into a
 * flow object for their platform, which receives this repository, then map the result. Every call
 * to getApiService throws at the moment the method is called, not inside the Single, if the
 * provider is not yet configured.
 */
package app.data.mapper

import app.layout.BookGroup
import app.layout.BookInfo
import app.layout.LoginSession
import app.layout.SwapPair
import app.marker.Marker
import app.model.BookSubscription
import com.norleren.comic.remote.model.ChapterDetailModel
import com.norleren.comic.remote.model.PaymentResultModel
import com.norleren.comic.remote.model.PopupActListModel
import com.norleren.comic.remote.model.PurchaseWithBannerModel
import com.norleren.comic.remote.model.ChapterBatchModel
import com.norleren.comic.remote.model.PaymentOrderModel
import com.norleren.comic.remote.model.SubscribeChapterModel
import com.norleren.comic.remote.model.SubscribeResultModel
import app.rx.ErrorHandler
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ComicRepository(provider: ApiServiceProvider) : Marker, RemoteDataSource {
    override val provider: ApiServiceProvider

    /** The factory's error handler; DataRepository hands it over when it is built. */
    lateinit var errorHandler: ErrorHandler

    init {
        this.provider = provider
    }

    /**
     * A null orderId is sent as an empty string, and section as its decimal text. The result is
     * mapped with the purchase token, but error handling is left to completeOrder.
     */
    override fun completeGooglePlayOrder(packageName: String, sku: String, purchaseToken: String, orderId: String?, section: Int): Single<PaymentResultModel> {
        val body = mapOf(
                "package_name" to packageName,
                "product_id" to sku,
                "purchase_token" to purchaseToken,
                "order_id" to (orderId ?: ""),
                "section" to section.toString()
        )
        println("completeGooglePlayOrde执行")
        return provider.getApiService().completeGooglePlay(body)
                .map(PaymentResultMapper(purchaseToken))
    }

    override fun loadSubscribedChapters(bookId: Int): Single<BookSubscription> {
        return provider.getApiService().getSubscribedChapterIds(bookId)
                .map(BookSubscriptionMapper)
                .compose(ErrorHandlingTransformer)
    }

    /**
     * Line sends its token under the access_token key, as Facebook does; Weixin and Google send
     * theirs under code.
     */
    override fun loginWithLine(accessToken: String): Single<LoginSession> {

        val body = mutableMapOf("sns_platform" to "line", "access_token" to accessToken)

        return provider.getApiService().loginWithSns(body)
                .flatMap(LineLoginFlow(this))
                .map(AuthorizationStatusMapper)
                .compose(ErrorHandlingTransformer)
    }

    override fun loginWithWeixin(authCode: String): Single<LoginSession> {
        val body = mutableMapOf("sns_platform" to "weixin", "code" to authCode)

        return provider.getApiService().loginWithSns(body)
                .flatMap(WeixinLoginFlow(this))
                .map(AuthorizationSessionMapper)
                .compose(ErrorHandlingTransformer)
    }

    override fun loginWithGoogle(idToken: String): Single<LoginSession> {
        val body = mutableMapOf("sns_platform" to "google", "code" to idToken)

        return provider.getApiService().loginWithSns(body)
                .flatMap(GoogleLoginFlow(this))
                .map(AuthorizationResultMapper)
                .compose(ErrorHandlingTransformer)
    }

    override fun loadBookInfo(bookId: Int): Single<BookInfo> {
        return provider.getApiService().getBookInfo(bookId)
                .map(BookInfoMapper)
                .compose(ErrorHandlingTransformer)
    }

    /**
     * The response is returned without mapping; only ErrorHandlingTransformer is applied.
     */
    override fun loadChapterContentBatch(bookId: Int, ids: IntArray, type: Int): Single<Any> {
        return provider.getApiService().getChapterContentBatch(ChapterBatchModel(bookId, ids, true, type))
                .compose(ErrorHandlingTransformer)
    }

    override fun loadSurplus(): Single<SwapPair> {
        return provider.getApiService().getSurplus()
                .map(BalanceMapper)
                .compose(ErrorHandlingTransformer)
    }

    /**
     * The debug flag reaches the API as the number 1 or 0.
     */
    override fun loadNovelChapter(bookId: Int, chapterId: Int, loadDebugMode: Boolean): Single<ChapterDetailModel> {
        return provider.getApiService().getNovelChapter(bookId, chapterId, if (loadDebugMode) 1 else 0)
                .map(ChapterDetailDecryptor(bookId))
                .compose(ErrorHandlingTransformer)
    }

    /**
     * Currency is CNY only for the weixin channel and USD for any other. bannerType becomes a key
     * with the value "1": channel "weixin" with bannerType "top" gives {channel_code=weixin,
     * currency=CNY, top=1}. A bannerType equal to channel_code or currency replaces that entry.
     */
    override fun loadProductList(channel: String, bannerType: String): Single<PurchaseWithBannerModel> {
        val currency = if (channel == "weixin") "CNY" else "USD"
        val body = mapOf(
                "channel_code" to channel,
                "currency" to currency,
                bannerType to "1"
        )
        return provider.getApiService().getProductList(body)
    }

    /**
     * The API takes type first and bookId second, the reverse of this method's parameters.
     */
    override fun loadRecommendByType(bookId: Int, type: String): Single<BookGroup> {
        return provider.getApiService().getRecommendByType(type, bookId)
                .map(RecommendMapper)
                .compose(ErrorHandlingTransformer)
    }

    override fun loginWithFacebook(accessToken: String): Single<LoginSession> {
        val body = mutableMapOf("sns_platform" to "facebook", "access_token" to accessToken)

        return provider.getApiService().loginWithSns(body) //执行登录接口
                .flatMap(FacebookLoginFlow(this))
                .map(AuthorizationItemMapper)
                .compose(ErrorHandlingTransformer)
    }

    /**
     * Returned without mapping and without ErrorHandlingTransformer.
     */
    override fun loadPopupActs(): Single<PopupActListModel> {
        println("popup.list-10")
        return provider.getApiService().getPopupActs()
    }

    /**
     * Delegates to loadRecommendByType, passing section as bookId and appPage as type.
     */
    override fun getRecommendByType(section: Int, appPage: String): Single<BookGroup> {
        return loadRecommendByType(section, appPage)
    }

    override fun getSubscription(bookId: Int): Single<BookSubscription> {
        return loadSubscribedChapters(bookId)
    }

    override fun createOrder(productId: String, channel: String, orderType: Int): Single<PaymentOrderModel> {
        return provider.getApiService().createOrder(productId, channel, orderType)
                .compose(ErrorHandlingTransformer)
    }

    /**
     * Sends the same request as completeGooglePlayOrder, with ErrorHandlingTransformer applied on
     * top.
     */
    override fun completeOrder(packageName: String, sku: String, purchaseToken: String, orderId: String?, section: Int): Single<PaymentResultModel> {
        return completeGooglePlayOrder(packageName, sku, purchaseToken, orderId, section)
                .compose(ErrorHandlingTransformer)
    }

    /**
     * ids must hold at least one entry, because first() throws NoSuchElementException on an empty
     * array before any request is sent. For ids [12, 13, 14], the model carries 12 and 3.
     */
    override fun subscribeChapters(bookId: Int, ids: IntArray, chapterId: Int): Single<SubscribeResultModel> {
        // The chapters are bought as one run from the first of ids, as many as ids holds.
        return provider.getApiService().subscribeChapters(SubscribeChapterModel(bookId, ids.first(), ids.size, 0))
                .compose(ErrorHandlingTransformer)
    }

    /**
     * Reads the lateinit errorHandler, so calling this or completableErrorResolver before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    override fun <T> singleErrorResolver(): SingleTransformer<T, T> = errorHandler.flowableErrorTransformer()

    override fun completableErrorResolver(): CompletableTransformer = errorHandler.completableErrorTransformer()

    /**
     * Work subscribes on the io scheduler and results arrive on the Android main thread;
     * ioScheduler below sets only the subscribe side.
     */
    override fun <T> singleSchedulers(): SingleTransformer<T, T> =
            SingleTransformer { it.subscribeOn(subscribeScheduler).observeOn(observeScheduler) }

    override fun <T> ioScheduler(): SingleTransformer<T, T> = SingleTransformer { it.subscribeOn(subscribeScheduler) }

    override val subscribeScheduler: Scheduler get() = Schedulers.io()

    override val observeScheduler: Scheduler get() = AndroidSchedulers.mainThread()

    /**
     * Runs the action once on the io scheduler; disposing the returned Disposable before it starts
     * stops it from running.
     */
    override fun execute(action: () -> Unit): Disposable {
        return Completable.fromAction { action() }.subscribeOn(subscribeScheduler).subscribe()
    }
}
