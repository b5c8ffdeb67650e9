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
import io.reactivex.Observable

/**
 * Builds each request body and hands the response to a mapper; most calls also go through
 * ErrorHandlingTransformer.
 */
class ComicRepository(provider: ApiServiceProvider) : Marker {
    private val provider: ApiServiceProvider

    init {
        this.provider = provider
    }

    override fun completeGooglePlayOrder(packageName: String, sku: String, purchaseToken: String, orderId: String?, section: Int): Observable<PaymentResultModel> {
        // A null orderId is sent as an empty string so the key is always present; section is sent
        // as text.
        val body = mapOf(
                "package_name" to packageName,
                "product_id" to sku,
                "purchase_token" to purchaseToken,
                "order_id" to (orderId ?: ""),
                "section" to section.toString()
        )
        println("completeGooglePlayOrde执行")
        // PaymentResultMapper gets the purchase token along with the server response.
        return provider.getApiService().completeGooglePlay(body)
                .map(PaymentResultMapper(purchaseToken))
    }

    override fun loadSubscribedChapters(bookId: Int): Observable<BookSubscription> {
        return provider.getApiService().getSubscribedChapterIds(bookId)
                .map(BookSubscriptionMapper)
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loginWithLine(accessToken: String): Observable<LoginSession> {

        // Line and Facebook send the token as access_token; Weixin and Google send it under code.
        val body = mutableMapOf("sns_platform" to "line", "access_token" to accessToken)

        // All SNS logins share one endpoint; the flatMap step runs before the response is mapped
        // to a session.
        return provider.getApiService().loginWithSns(body)
                .flatMap(WelfareViewModel(this))
                .map(AuthorizationStatusMapper)
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loginWithWeixin(authCode: String): Observable<LoginSession> {
        val body = mutableMapOf("sns_platform" to "weixin", "code" to authCode)

        return provider.getApiService().loginWithSns(body)
                .flatMap(WeixinLoginFlow(this))
                .map(AuthorizationSessionMapper)
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loginWithGoogle(idToken: String): Observable<LoginSession> {
        val body = mutableMapOf("sns_platform" to "google", "code" to idToken)

        return provider.getApiService().loginWithSns(body)
                .flatMap(GoogleLoginFlow(this))
                .map(AuthorizationResultMapper)
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loadBookInfo(bookId: Int): Observable<BookInfo> {
        return provider.getApiService().getBookInfo(bookId)
                .map(BookInfoMapper)
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loadChapterContentBatch(bookId: Int, ids: IntArray, type: Int): Observable<Any> {
        // The third ChapterBatchModel argument is always true here.
        return provider.getApiService().getChapterContentBatch(ChapterBatchModel(bookId, ids, true, type))
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loadSurplus(): Observable<SwapPair> {
        return provider.getApiService().getSurplus()
                .map(BalanceMapper)
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loadNovelChapter(bookId: Int, chapterId: Int, loadDebugMode: Boolean): Observable<ChapterDetailModel> {
        // Debug mode goes out as 1 or 0. The result passes through ChapterDetailDecryptor, built
        // with bookId, before error handling.
        return provider.getApiService().getNovelChapter(bookId, chapterId, if (loadDebugMode) 1 else 0)
                .map(ChapterDetailDecryptor(bookId))
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loadProductList(channel: String, bannerType: String): Observable<PurchaseWithBannerModel> {
        // Only the weixin channel gets CNY; every other channel, including an unknown one, gets
        // USD.
        val currency = if (channel == "weixin") "CNY" else "USD"
        val body = mapOf(
                "channel_code" to channel,
                "currency" to currency,
                bannerType to "1"
        )
        // The response is returned as the raw model, with no mapper or transformer applied.
        return provider.getApiService().getProductList(body)
    }

    override fun loadRecommendByType(bookId: Int, type: String): Observable<BookGroup> {
        // getRecommendByType takes type first, then bookId, the reverse of this method's
        // parameters.
        return provider.getApiService().getRecommendByType(type, bookId)
                .map(RecommendMapper)
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loginWithFacebook(accessToken: String): Observable<LoginSession> {
        val body = mutableMapOf("sns_platform" to "facebook", "access_token" to accessToken)

        return provider.getApiService().loginWithSns(body) //执行登录接口
                .flatMap(FacebookLoginFlow(this))
                .map(AuthorizationItemMapper)
                .compose(ErrorHandlingTransformer.getInstance())
    }

    override fun loadPopupActs(): Observable<PopupActListModel> {
        println("popup.list-10")
        // The response is returned as the raw model, with no mapper or transformer applied.
        return provider.getApiService().getPopupActs()
    }
}
