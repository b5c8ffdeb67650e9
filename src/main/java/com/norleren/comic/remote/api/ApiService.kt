/*
 * Declares the Retrofit contract for the app's HTTP backend: each method maps one endpoint path
 * under v1/ to a typed request, and Retrofit generates the implementation at runtime. Arguments
 * travel in one of four ways: as URL query parameters, as form fields, as path segments, or as a
 * body object encoded by whatever converter the Retrofit instance is built with. Every call except
 * the push-id registration returns an RxJava Single, so with Retrofit's RxJava 2 adapter the
 * request is sent only on subscription and ends in exactly one value or one error. The methods
 * hold no shared state, but some chain by type: the OrderModel returned by order is the body type
 * that getAlipayOrder and getWechatOrder accept.
 */
package com.norleren.comic.remote.api

import com.norleren.comic.remote.model.AliPayModel
import com.norleren.comic.remote.model.AuthorizationModel
import com.norleren.comic.remote.model.AvatarModel
import com.norleren.comic.remote.model.BalanceModel
import com.norleren.comic.remote.model.BannerModel
import com.norleren.comic.remote.model.BatchSubscribeCountModel
import com.norleren.comic.remote.model.BatchSubscribeInfoModel
import com.norleren.comic.remote.model.BenefitsModel
import com.norleren.comic.remote.model.BindingPhoneModel
import com.norleren.comic.remote.model.BookCatalogModel
import com.norleren.comic.remote.model.BookIdModel
import com.norleren.comic.remote.model.BookModel
import com.norleren.comic.remote.model.BookPackageModel
import com.norleren.comic.remote.model.BookPushModel
import com.norleren.comic.remote.model.BookSubscriptionModel
import com.norleren.comic.remote.model.BookshelfSyncModel
import com.norleren.comic.remote.model.BoutiqueModel
import com.norleren.comic.remote.model.ChapterBatchModel
import com.norleren.comic.remote.model.ChapterDetailModel
import com.norleren.comic.remote.model.ChapterModel
import com.norleren.comic.remote.model.ChapterSubscribeInfoModel
import com.norleren.comic.remote.model.CheckNewBookModel
import com.norleren.comic.remote.model.CheckerModel
import com.norleren.comic.remote.model.CommentCountModel
import com.norleren.comic.remote.model.CommentListModel
import com.norleren.comic.remote.model.CommentModel
import com.norleren.comic.remote.model.ContentReporterModel
import com.norleren.comic.remote.model.CostDetailModel
import com.norleren.comic.remote.model.CostSummaryModel
import com.norleren.comic.remote.model.CouponModel
import com.norleren.comic.remote.model.DailyTipsModel
import com.norleren.comic.remote.model.DialogRecommendModel
import com.norleren.comic.remote.model.DownloadCheckModel
import com.norleren.comic.remote.model.DownloadRequestModel
import com.norleren.comic.remote.model.EndPageBookModel
import com.norleren.comic.remote.model.GenreModel
import com.norleren.comic.remote.model.LimitedFreeModel
import com.norleren.comic.remote.model.LotteryModel
import com.norleren.comic.remote.model.MessageListModel
import com.norleren.comic.remote.model.MessageModel
import com.norleren.comic.remote.model.NavigationModel
import com.norleren.comic.remote.model.OrderFormModel
import com.norleren.comic.remote.model.OrderModel
import com.norleren.comic.remote.model.PaginationModel
import com.norleren.comic.remote.model.PayPalBillingModel
import com.norleren.comic.remote.model.PaymentOrderModel
import com.norleren.comic.remote.model.PhoneAuthModel
import com.norleren.comic.remote.model.PopupActListModel
import com.norleren.comic.remote.model.PostCommentModel
import com.norleren.comic.remote.model.PremiumModel
import com.norleren.comic.remote.model.ProductConfigModel
import com.norleren.comic.remote.model.PromotionsModel
import com.norleren.comic.remote.model.ProxyModel
import com.norleren.comic.remote.model.PurchaseDetailModel
import com.norleren.comic.remote.model.PurchaseWithBannerModel
import com.norleren.comic.remote.model.RankBookModel
import com.norleren.comic.remote.model.RankingTypeModel
import com.norleren.comic.remote.model.ReadLogItemModel
import com.norleren.comic.remote.model.ReadLogModel
import com.norleren.comic.remote.model.ReadingReportModel
import com.norleren.comic.remote.model.RechargeSuccessModel
import com.norleren.comic.remote.model.RecommendModel
import com.norleren.comic.remote.model.RewardDetailModel
import com.norleren.comic.remote.model.RewardLogModel
import com.norleren.comic.remote.model.RewardModel
import com.norleren.comic.remote.model.SearchBookModel
import com.norleren.comic.remote.model.SearchModel
import com.norleren.comic.remote.model.SignUpModel
import com.norleren.comic.remote.model.SimpleBookCatalogModel
import com.norleren.comic.remote.model.StoreRecommendModel
import com.norleren.comic.remote.model.SubscribeChapterModel
import com.norleren.comic.remote.model.SubscribeResultModel
import com.norleren.comic.remote.model.UserBadgeModel
import com.norleren.comic.remote.model.UserModel
import com.norleren.comic.remote.model.VersionModel
import com.norleren.comic.remote.model.VoteModel
import com.norleren.comic.remote.model.WechatPayModel
import com.norleren.comic.remote.model.WelfareSignModel

import io.reactivex.Observable
import io.reactivex.Single

import kotlin.ReplaceWith

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Api proxy interface
 *
 */
interface ApiService {

    /**
     * Paths carry no leading slash, so Retrofit resolves them against the base URL's path; bookId
     * 42 becomes v1/book.show?book_id=42 under that base.
     */
    @GET("v1/book.show")
    fun getBookInfo(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * Pages through a book's chapters by limit and offset. spreadShield and timestamp are nullable
     * because Retrofit omits a query parameter whose value is null, so passing null sends no key
     * at all rather than an empty one.
     */
    @GET("v1/book.chapters")
    fun getBookCatalog(
            @Query("book_id") bookId: Int,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("sort") sort: Int,
            @Query("spread_shield") spreadShield: Boolean?,
            @Query("timestamp") timestamp: Long?
    ): Single<BookCatalogModel>

    /**
     * sequence follows the same null-omission rule. The response is a bare chapter list rather
     * than the paged catalog model that getBookCatalog returns.
     */
    @GET("v1/comic/book_chapters")
    fun getBookLatestChapters(
            @Query("book_id") bookId: Int,
            @Query("sequence") sequence: String?
    ): Single<List<ChapterModel>>

    @GET("v1/banner.index")
    fun getStoreBanners(@Query("section") section: Int): Single<List<BannerModel>>

    /**
     * Unlike the neighbouring store calls, which send their Int as section, this one sends it
     * under the name section_id.
     */
    @GET("v1/index.navigation")
    fun getStoreNavigation(@Query("section_id") section: Int): Single<List<NavigationModel>>

    /**
     * The only search-style call that posts its criteria as a body, so any paging it does must be
     * carried inside SearchModel. Results come wrapped in PaginationModel.
     */
    @POST("v1/search.multi")
    fun search(@Body body: SearchModel): Single<PaginationModel<SearchBookModel>>

    @GET("v1/search.hot_keyword")
    fun getHotSearch(@Query("section") section: Int): Single<List<String>>

    @GET("v1/recommend.index2")
    fun getStoreRecommends(@Query("section") section: Int): Single<List<StoreRecommendModel>>

    @GET("v1/recommend.get")
    fun getRecommendByType(
            @Query("app_page") appPage: String,
            @Query("section") section: Int
    ): Single<RecommendModel>

    /**
     * Parameter order here is offset then limit, whereas getBookCatalog takes limit then offset,
     * so positional callers must follow each signature.
     */
    @GET("v1/user.premium")
    fun getUserPremiumList(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    @GET("v1/readlog.pull")
    fun getUserReadLog(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<PaginationModel<ReadLogItemModel>>

    @GET("v1/book.classlist")
    fun genre(@Query("section_id") sectionId: Int): Single<List<GenreModel>>

    /**
     * targetClassId is a String while classType is an Int, so the id is sent verbatim. Results
     * share the search result shape, which lets the same list UI consume both calls.
     */
    @GET("v1/book.list")
    fun genreList(
            @Query("class_type") classType: Int,
            @Query("target_class_id") targetClassId: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<PaginationModel<SearchBookModel>>

    @GET("v1/rank.name")
    fun getRankingTypeList(): Single<List<RankingTypeModel>>

    /**
     * The ranking type is a free string, paired with the Int section to select one list.
     */
    @GET("v1/rank.list")
    fun getRankingListByType(
            @Query("type") type: String,
            @Query("section") section: Int
    ): Single<List<RankBookModel>>

    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    @POST("v1/user.register")
    fun register(@Body body: SignUpModel): Single<AuthorizationModel>

    @POST("v1/user.login")
    fun login(@Body body: PhoneAuthModel): Single<AuthorizationModel>

    /**
     * Each map entry becomes one key=value query pair, so the set of parameters is decided
     * entirely by the caller.
     */
    @GET("v1/user.sns")
    fun loginWithSns(@QueryMap params: Map<String, String>): Single<AuthorizationModel>

    /**
     * Shares the token.change endpoint with resetOldToken. This variant supplies the value under
     * refresh_token, and that one under token.
     */
    @GET("v1/token.change")
    fun refreshToken(@Query("refresh_token") refreshToken: String): Single<AuthorizationModel>

    @FormUrlEncoded
    @POST("v1/user.resetpass")
    fun resetPass(
            @Query("mobile") mobile: String,
            @Field("password") password: String,
            @Query("smscode") smsCode: String
    ): Single<Any>

    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    fun checkUserExists(@Field("phone") areaPhone: String): Single<CheckerModel>

    /**
     * The same areaPhone string that checkUserExists sends as phone is sent here under the field
     * name mobile.
     */
    @FormUrlEncoded
    @POST("v1/sms.send")
    fun sendPhoneVerifyCode(@Field("mobile") areaPhone: String): Single<Any>

    /**
     * Takes the same parameters as getBookCatalog, but the book id is substituted into the
     * {book_id} path segment instead of the query. Its response uses the simpler catalog model.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun simpleBookCatalog(
            @Path("book_id") bookId: Int,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("sort") sort: Int,
            @Query("spread_shield") spreadShield: Boolean?,
            @Query("timestamp") timestamp: Long?
    ): Single<SimpleBookCatalogModel>

    // unused
    @Deprecated("unused")
    @GET("v1/my_coupons")
    fun getUserCoupons(
            @Query("status") status: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<CouponModel>>

    // unused
    @Deprecated("unused")
    @GET("v1/get_daily_tips")
    fun getDailyTips(): Single<DailyTipsModel>

    // unused
    @Deprecated("unused")
    @GET("v1/valid_coupons")
    fun getValidCoupons(): Single<List<PromotionsModel>>

    @GET("v1/order.cancel")
    fun cancelOrder(@Query("order_id") orderId: String): Single<MessageModel>

    @GET("v1/search.same_author")
    fun getAuthorOtherBooks(
            @Query("book_id") bookId: Int
    ): Single<List<SearchBookModel>>

    /**
     * The ReplaceWith hint steers IDE quick fixes to getSubscribeRecord, which returns the same
     * List<CostSummaryModel>. That method takes offset as an Int, whereas this one takes a String.
     */
    @Deprecated("will be remove", ReplaceWith("getSubscribeRecord",
            "getSubscribeRecord"))
    @GET("v1/cost_gather")
    fun getPaymentCost(
            @Query("offset") offset: String,
            @Query("limit") limit: Int
    ): Single<List<CostSummaryModel>>

    @GET("v1/user.charge")
    fun getPaymentOrderList(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<PurchaseDetailModel>>

    /**
     * Pages one book's cost entries. getBatchSubscribeDetail returns the same CostDetailModel list
     * but narrows it by parent_id and sends no limit.
     */
    @GET("v1/user.cost_detail")
    fun getSubscribeCostDetail(
            @Query("book_id") bookId: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    // unused
    @Deprecated("unused")
    @GET("v1/query_freelimit")
    fun queryLimitedFree(@Query("book_id") bookId: Int): Single<LimitedFreeModel>

    /**
     * The OrderModel produced here is the body type for getAlipayOrder and getWechatOrder, so an
     * order has to exist before either payment request can be built.
     */
    @POST("v1/order")
    fun order(@Body body: OrderFormModel): Single<OrderModel>

    @POST("v1/charge.alipay")
    fun getAlipayOrder(@Body body: OrderModel): Single<AliPayModel>

    @POST("v1/charge.weixin")
    fun getWechatOrder(@Body body: OrderModel): Single<WechatPayModel>

    // unused
    @Deprecated("unused")
    @GET("v1/get_ipaynow_config")
    fun getIpaynowConfig(@Query("order_id") orderId: String): Single<Map<String, String>>

    /**
     * Returns an untyped string map, so callers look up whatever keys the server sends by name; no
     * model class checks them.
     */
    @GET("v1/get_alipay_config")
    fun getAlipayConfig(@Query("order_id") orderId: String): Single<Map<String, String>>

    /**
     * spreadShield is dropped from the URL when null, exactly as in the catalog calls.
     */
    @GET("v1/chapter.subscribe_tips")
    fun getSubscribeInfo(
            @Query("book_id") bookId: Int,
            @Query("chapter_id") chapterId: Int,
            @Query("spread_shield") spreadShield: Boolean?
    ): Single<ChapterSubscribeInfoModel>

    @GET("v1/user.cost_list")
    fun getSubscribeRecord(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<CostSummaryModel>>

    /**
     * parentId narrows the list to one batch purchase. Only an offset is sent, so page size is
     * decided by the server.
     */
    @GET("v1/user.batch_detail")
    fun getBatchSubscribeDetail(
            @Query("book_id") bookId: Int,
            @Query("parent_id") parentId: Int,
            @Query("offset") offset: Int
    ): Single<List<CostDetailModel>>

    @GET("v1/chapter.batch_list")
    fun getBookBatchSubscribeCount(): Single<BatchSubscribeCountModel>

    // unused
    @Deprecated("unused")
    @GET("v1/book_tjs")
    fun getBookDetailRecommend(
            @Query("book_id") bookId: Int
    ): Single<List<BookModel>>

    // unused
    @Deprecated("unused")
    @GET("v1/book_recommends")
    fun getDefaultBookshelf(): Single<List<BookModel>>

    @GET("v1/chapter.ordered")
    fun getSubscribedChapterIds(@Query("book_id") bookId: Int): Single<BookSubscriptionModel>

    /**
     * offset pages through the end-page recommendations for the given book and appPage.
     */
    @GET("v1/recommend.get_with_content")
    fun getEndPageBook(
            @Query("app_page") appPage: String,
            @Query("book_id") bookId: Int,
            @Query("offset") offset: Int
    ): Single<EndPageBookModel>

    // unused
    @Deprecated("unused")
    @POST("v1/vote")
    fun vote(@Body body: VoteModel): Single<Boolean>

    @POST("v1/comment.post")
    fun sendComment(@Body body: PostCommentModel): Single<MessageModel>

    /**
     * commentTarget selects what the comments belong to. bookDetailComment sends its book id under
     * this same comment_target name.
     */
    @GET("v1/comment.list")
    fun commentList(
            @Query("comment_target") commentTarget: Int,
            @Query("list_type") listType: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<CommentModel>>

    @GET("v1/comment.book_detail_list")
    fun bookDetailComment(
            @Query("comment_target") bookId: Int
    ): Single<CommentListModel>

    /**
     * A form POST whose only field is comment_id.
     */
    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun voteToComment(@Field("comment_id") commentId: Int): Single<MessageModel>

    // unused
    @Deprecated("unused")
    @GET("v1/comment_count")
    fun getCommentCount(@Query("book_id") bookId: Int): Single<CommentCountModel>

    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateUserInfo(@Field("nickname") nickname: String): Single<Any>

    @GET("v1/sign.continued_list")
    fun getWelfareSign(): Single<WelfareSignModel>

    /**
     * Performs the check-in with a GET carrying the section, and decodes the reply as a
     * recommendation dialog model.
     */
    @GET("v1/sign.continued2")
    fun welfareCheckIn2(@Query("section") section: Int): Single<DialogRecommendModel>

    /**
     * type is nullable, and a null omits once_task_type from the query entirely.
     */
    @GET("v1/welfare.daily")
    fun getListBenefits(@Query("once_task_type") type: Int?): Single<BenefitsModel>

    /**
     * Both this call and finishBenefits post a lone id form field. They differ only in endpoint,
     * welfare.receive versus task.finish.
     */
    @FormUrlEncoded
    @POST("v1/welfare.receive")
    fun requestBenefits(@Field("id") id: Int): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishBenefits(@Field("id") id: Int): Single<MessageModel>

    /**
     * position is sent as a form field, and the reply is decoded into a LotteryModel.
     */
    @FormUrlEncoded
    @POST("v1/user.sign")
    fun signin(@Field("position") position: Int): Single<LotteryModel>

    /**
     * isHtml is an Int rather than a Boolean, so it is sent as its decimal value.
     */
    @GET("v1/messagecenter.list")
    fun getListMessage(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("is_html") isHtml: Int
    ): Single<List<MessageListModel>>

    // unused
    @Deprecated("unused")
    @GET("v1/take_coupon")
    fun takeCoupons(@Query("event_id") eventId: String): Single<Any>

    @GET("v1/token.change")
    fun resetOldToken(@Query("token") token: String): Single<AuthorizationModel>

    // unused
    @Deprecated("unused")
    @POST("v1/bookshelf_add")
    fun addToBookshelf(@Body bookId: BookIdModel): Single<BookModel>

    // unused
    @Deprecated("unused")
    @POST("v1/bookshelf_delete")
    fun deleteFromBookshelf(@Body bookId: BookIdModel): Single<Any>

    /**
     * Posts the bookshelf state described by BookshelfSyncModel and receives a list of BookModel
     * in return.
     */
    @POST("v1/shelf.sync")
    fun syncBookshelf(@Body body: BookshelfSyncModel): Single<List<BookModel>>

    // unused
    @Deprecated("unused")
    @GET("v1/bookshelf_push")
    fun getBookshelfPush(@Query("tj_type") type: String): Single<BookPushModel>

    // unused
    @Deprecated("unused")
    @GET("v1/login_qq_web")
    fun loginQQWeb(@Query("login_code") userLoginCode: String): Single<AuthorizationModel>

    // unused
    @Deprecated("unused")
    @POST("v1/communal_action")
    fun interactorProxy(@Body body: ProxyModel): Single<Map<String, String>>

    // unused
    @Deprecated("unused")
    @GET("v1/package_list")
    fun getBookPackageList(
            @Query("start_id") startId: String,
            @Query("limit") limit: Int
    ): Single<List<BookPackageModel>>

    @Multipart
    @POST("v1/update_avatar")
    // unused
    @Deprecated("unused")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): Single<AvatarModel>

    @GET("v1/version.check")
    fun getUpdateInfo(): Single<VersionModel>

    /**
     * This list is paged by a start_id cursor, while getRewardLog below is paged by offset.
     */
    @GET("v1/reward_list")
    fun getRewardList(
            @Query("start_id") startId: Int,
            @Query("limit") limit: Int
    ): Single<List<RewardLogModel>>

    @GET("v1/user.reward")
    fun getRewardLog(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<RewardDetailModel>>

    @POST("v1/book.reward")
    fun reward(@Body body: RewardModel): Single<Any>

    /**
     * Single<Any> means the reply body is decoded but not typed; callers only learn whether the
     * call succeeded.
     */
    @POST("v1/readlog.save")
    fun saveReadLog(@Body body: ReadLogModel): Single<Any>

    /**
     * Both ids are substituted into the path and autoSubscribe goes to the query. For example,
     * book 7, chapter 3 and autoSubscribe 1 give v1/chapter/7/3?auto_subscribe=1.
     */
    @GET("v1/chapter/{book_id}/{chapter_id}")
    fun getNovelChapter(
            @Path("book_id") bookId: Int,
            @Path("chapter_id") chapterId: Int,
            @Query("auto_subscribe") autoSubscribe: Int
    ): Single<ChapterDetailModel>

    @GET("v1/chapter.encrypted_comic")
    fun getChapterInfo(
            @Query("book_id") bookId: Int,
            @Query("chapter_id") chapterId: Int
    ): Single<ChapterModel>

    @GET("v1/book_chapters")
    @Deprecated("not used")
    fun getBookChapters(
            @Query("book_id") bookId: Int,
            @Query("start_chapter_id") startChapterId: Int,
            @Query("limit") limit: Int
    ): Single<List<ChapterModel>>

    /**
     * Hits the same charge.list endpoint as getProductConfig. This variant forwards an arbitrary
     * parameter map and decodes the reply into PurchaseWithBannerModel, while that one sends two
     * fixed parameters and decodes into ProductConfigModel.
     */
    @GET("v1/charge.list")
    fun getProductList(
        @QueryMap params: Map<String, String>
    ): Single<PurchaseWithBannerModel>

    @GET("v1/charge.list")
    fun getProductConfig(
            @Query("channel_code") channelCode: String,
            @Query("currency") currency: String
    ): Single<ProductConfigModel>

    /**
     * All three values go out as form fields, with orderType written as its decimal string.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
            @Field("product_id") productId: String,
            @Field("channel_code") channelCode: String,
            @Field("order_type") orderType: Int
    ): Single<PaymentOrderModel>

    /**
     * The body is a plain string map, so its wire form depends on the configured converter, and
     * its keys must match what the endpoint expects.
     */
    @POST("v1/charge.google")
    fun completeGooglePlay(
        @Body body: Map<String, String>
    ): Single<RechargeSuccessModel>

    /**
     * The Kotlin parameter is named duration, but it is sent under the form field name during.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReadingTime(@Field("during") duration: Int): Single<ReadingReportModel>

    @GET("v1/notification.usercenter")
    fun getUserNotification(): Single<UserBadgeModel>

    /**
     * The only method here whose return type is Observable rather than Single, so callers cannot treat it
     * like the other calls.
     */
    @GET("v1/firebase.upload_id")
    fun registerFcmPushId(@Query("push_id") registrationId: String): Observable<Any>

    @GET("v1/popup.list")
    fun getPopupActs(): Single<PopupActListModel>

    /**
     * Pages recommendations for a section by offset and limit.
     */
    @GET("v1/index.guessyoulike")
    fun getStoreMoreRecommend(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<BookModel>>

    /**
     * Only an offset is sent, so page size is decided by the server.
     */
    @GET("v1/recommend.featured_comic")
    fun getBoutiqueList(
        @Query("section") section: Int,
        @Query("offset") offset: Int
    ): Single<BoutiqueModel>

    // unused
    @Deprecated("not used")
    @GET("v1/free_chapters")
    fun getFreeChapters(@Query("book_id") bookId: Int): Single<List<ChapterModel>>

    /**
     * Takes the same ChapterBatchModel body as getChapterContentBatch. This call returns typed
     * batch-purchase tips, while that one returns an untyped reply.
     */
    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeInfo(
        @Body body: ChapterBatchModel
    ): Single<BatchSubscribeInfoModel>

    @GET("v1/book.extention")
    fun isNewBook(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    /**
     * The reply is an untyped string map rather than a model.
     */
    @POST("v1/report.book_content")
    fun reportChapterContent(
            @Body body: ContentReporterModel
    ): Single<Map<String, String>>

    @GET("v1/user.surplus")
    fun getSurplus(): Single<BalanceModel>

    /**
     * The redeem code travels in the URL query of a GET, and the reply is left untyped.
     */
    @GET("v1/redeem.exchange")
    fun rewardCode(@Query("redeem_code") code: String): Single<Any>

    @POST("v1/chapter.batch")
    fun getChapterContentBatch(
            @Body body: ChapterBatchModel
    ): Single<Any>

    /**
     * checkChaptersDownload and downloadChapters share the DownloadRequestModel body type. This
     * one returns a check result, while downloadChapters returns the chapter list itself.
     */
    @POST("v1/chapter.download_tips")
    fun checkChaptersDownload(
        @Body body: DownloadRequestModel
    ): Single<DownloadCheckModel>

    @POST("v1/chapter.batch_encrypted_comic")
    fun downloadChapters(
        @Body body: DownloadRequestModel
    ): Single<List<ChapterModel>>

    @POST("v1/subscribe")
    @Deprecated("test only")
    fun subscribeChapters(@Body body: SubscribeChapterModel): Single<SubscribeResultModel>

    /**
     * The binding data is posted as a body object, and the reply is left untyped.
     */
    @POST("v1/user.bindmobile")
    fun bindPhone(@Body body: BindingPhoneModel): Single<Any>

    /**
     * As with the Alipay config call, the result is an untyped string map read by key.
     */
    @POST("v1/charge.paypal")
    fun completePayPalPay(@Body body: PayPalBillingModel): Single<Map<String, String>>
}
