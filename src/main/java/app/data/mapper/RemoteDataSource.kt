/*
 * Declares the server calls the data layer can make, each returning a Single of the server's
 * model, alongside the RxJava transformers and schedulers that wrap them. provider is the shared
 * holder of the access token. SnsLoginFlow sets that token from a login reply, and
 * ResetPasswordMapper sets it to empty after a password reset.
 */
package app.data.mapper

import app.layout.BookGroup
import app.layout.BookInfo
import app.layout.LoginSession
import app.layout.SwapPair
import app.model.BookSubscription
import com.norleren.comic.remote.model.ChapterDetailModel
import com.norleren.comic.remote.model.PaymentOrderModel
import com.norleren.comic.remote.model.PaymentResultModel
import com.norleren.comic.remote.model.PopupActListModel
import com.norleren.comic.remote.model.PurchaseWithBannerModel
import com.norleren.comic.remote.model.SubscribeResultModel
import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable

/**
 * The server side of the data layer, as the repositories reach it through their factory
 * (remote, remote(), remoteSource). ComicRepository implements it over Retrofit.
 */
interface RemoteDataSource {
    val provider: ApiServiceProvider

    /**
     * Takes the same arguments and gives the same result type as completeOrder; orderId may be
     * null.
     */
    fun completeGooglePlayOrder(packageName: String, sku: String, purchaseToken: String, orderId: String?, section: Int): Single<PaymentResultModel>

    fun loadSubscribedChapters(bookId: Int): Single<BookSubscription>

    fun loginWithLine(accessToken: String): Single<LoginSession>

    fun loginWithWeixin(authCode: String): Single<LoginSession>

    fun loginWithGoogle(idToken: String): Single<LoginSession>

    fun loginWithFacebook(accessToken: String): Single<LoginSession>

    fun loadBookInfo(bookId: Int): Single<BookInfo>

    /**
     * The result is typed Any, so callers cast it to whatever shape the server returns for the
     * given type.
     */
    fun loadChapterContentBatch(bookId: Int, ids: IntArray, type: Int): Single<Any>

    fun loadSurplus(): Single<SwapPair>

    fun loadNovelChapter(bookId: Int, chapterId: Int, loadDebugMode: Boolean): Single<ChapterDetailModel>

    fun loadProductList(channel: String, bannerType: String): Single<PurchaseWithBannerModel>

    /**
     * Keyed by a book and a type string, unlike getRecommendByType, which takes a section and an
     * app page.
     */
    fun loadRecommendByType(bookId: Int, type: String): Single<BookGroup>

    fun loadPopupActs(): Single<PopupActListModel>

    fun getRecommendByType(section: Int, appPage: String): Single<BookGroup>

    /**
     * Same input and result type as loadSubscribedChapters.
     */
    fun getSubscription(bookId: Int): Single<BookSubscription>

    fun createOrder(productId: String, channel: String, orderType: Int): Single<PaymentOrderModel>

    fun completeOrder(packageName: String, sku: String, purchaseToken: String, orderId: String?, section: Int): Single<PaymentResultModel>

    fun subscribeChapters(bookId: Int, ids: IntArray, chapterId: Int): Single<SubscribeResultModel>

    /** Maps errors to the app's ApiException through the factory's ErrorHandler. */
    fun <T> singleErrorResolver(): SingleTransformer<T, T>

    /**
     * The Completable counterpart of singleErrorResolver, for calls that give no result.
     */
    fun completableErrorResolver(): CompletableTransformer

    /** Subscribes on the io scheduler and delivers on the main thread. */
    fun <T> singleSchedulers(): SingleTransformer<T, T>

    fun <T> ioScheduler(): SingleTransformer<T, T>

    val subscribeScheduler: Scheduler

    val observeScheduler: Scheduler

    /** Runs the action once on the io scheduler. */
    fun execute(action: () -> Unit): Disposable
}
