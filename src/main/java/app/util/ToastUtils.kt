package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.layout.BookInfo
import app.layout.ChapterContent
import app.layout.ChapterImage
import app.layout.CommonResult
import app.layout.ImageEntity
import app.layout.LoginSession
import app.layout.UserInfo
import app.model.Book
import app.model.BookSubscription
import app.model.Comment
import app.model.Message
import app.model.Pagination
import app.model.PaymentOrder
import app.model.PopupAct
import app.model.ReadingHistory
import app.model.Topic
import app.novel.chapter.ChapterDetail
import app.tag.BookRepository
import com.norleren.comic.domain.exception.Failure
import com.norleren.comic.remote.model.AuthorizationModel
import com.norleren.comic.remote.model.BadgeItemModel
import com.norleren.comic.remote.model.BookModel
import com.norleren.comic.remote.model.BookSubscriptionModel
import com.norleren.comic.remote.model.ChapterDetailModel
import com.norleren.comic.remote.model.ChapterModel
import com.norleren.comic.remote.model.CommentModel
import com.norleren.comic.remote.model.ImageModel
import com.norleren.comic.remote.model.MessageModel
import com.norleren.comic.remote.model.PaginationModel
import com.norleren.comic.remote.model.PopupActModel
import com.norleren.comic.remote.model.TopicModel
import com.norleren.comic.remote.model.UserModel
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app's small helpers: toasts, the app's error from a throwable, dates, sizes, sharing, the
 * keyboard, the window and views, and the mapping of server models to the app's models.
 */
object ToastUtils {

    // ---- toasts ----

    /** A short toast; nothing is shown without a context or a text. */
    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        if (context == null || message == null) return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /** A short toast, then the action runs. */
    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?, then: Runnable) {
        showToast(context, message)
        then.run()
    }

    // ---- errors ----

    /**
     * The app's error for a throwable: an API failure gives the code and desc of its JSON body, a
     * lost connection [Failure.NETWORK_ERROR], anything else [Failure.UNKNOWN_ERROR].
     */
    @JvmStatic
    fun toApiError(t: Throwable?): Failure = when (t) {
        // RxJava hands its error handler an error no subscriber took wrapped in one of these.
        is io.reactivex.exceptions.UndeliverableException, is io.reactivex.exceptions.OnErrorNotImplementedException -> toApiError(t.cause)
        is app.error.ApiException -> Failure(t.code, t.message.orEmpty())
        is app.net.error.ApiException -> try {
            val json = JSONObject(t.errorBody)
            Failure(json.optInt("code", Failure.UNKNOWN_ERROR), json.optString("desc", "System Error occurred"))
        } catch (e: Exception) {
            Failure(desc = "System Error occurred")
        }
        is IOException -> Failure(Failure.NETWORK_ERROR, "Server connection lost")
        else -> Failure(Failure.UNKNOWN_ERROR, "Unknown Error：${t?.localizedMessage}")
    }

    // ---- dates ----

    /** The time in milliseconds as text in the pattern, in the device's zone. */
    @JvmStatic
    @JvmOverloads
    fun formatDatetime(millis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The text read in the pattern as milliseconds; 0 when it does not match. */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Long =
        try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text.orEmpty())?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }

    /** Midnight at the start of the day holding the time, in milliseconds. */
    @JvmStatic
    fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @JvmStatic
    fun isToday(millis: Long): Boolean = startOfDay(millis) == startOfDay(System.currentTimeMillis())

    /** True when the time lies in the last [amount] [unit]s, up to now. */
    @JvmStatic
    fun isWithin(millis: Long, amount: Long, unit: TimeUnit): Boolean =
        System.currentTimeMillis() - millis in 0 until unit.toMillis(amount)

    /** A new user: registered or installed within the last day. */
    @JvmStatic
    fun isFreshMan(millis: Long): Boolean = isWithin(millis, 1, TimeUnit.DAYS)

    /** When the app was first installed, in milliseconds; 0 when unknown. */
    @JvmStatic
    fun getInstallTime(context: Context): Long =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }

    @JvmStatic
    fun versionName(context: Context): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    // ---- sizes and counts ----

    /** The bytes of a file, or of everything below a folder. */
    @JvmStatic
    fun getFileSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { getFileSize(it) } ?: 0L else file.length()

    /** Bytes as text such as "512B", "1.50KB", "2.25MB" or "3.00GB". */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        val format = DecimalFormat("0.00")
        return when {
            bytes < 1024L -> "${bytes}B"
            bytes < 1024L * 1024 -> format.format(bytes / 1024.0) + "KB"
            bytes < 1024L * 1024 * 1024 -> format.format(bytes / (1024.0 * 1024)) + "MB"
            else -> format.format(bytes / (1024.0 * 1024 * 1024)) + "GB"
        }
    }

    /** A count with its digits grouped, such as "12,345". */
    @JvmStatic
    fun formatCount(count: Int): String = NumberFormat.getInstance().format(count.toLong())

    // ---- network ----

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    // ---- sharing ----

    /** Offers the text to other apps, under the title in the chooser. */
    @JvmStatic
    fun share(context: Context, title: String, text: String) {
        // A share started today finishes the welfare page's share task (WelfareFragment reads it).
        app.reader.util.ReaderPrefs.setShareAction(true)
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    // ---- keyboard, window and views ----

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Full screen: the status and navigation bars hide until the user swipes them in. */
    @JvmStatic
    fun hideSystemUi(decorView: View) {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /** The window's brightness in percent, 0 to 100. */
    @JvmStatic
    fun setBrightness(window: Window, percent: Int) {
        val attributes = window.attributes
        attributes.screenBrightness = percent.coerceIn(1, 100) / 100f
        window.attributes = attributes
    }

    @JvmStatic
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    /** A label's background: its colour with corners rounded by the radius in dp. */
    @JvmStatic
    fun setLabelBackground(view: View, color: Int, radiusDp: Int) {
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = ImageLoader.dpToPx(radiusDp.toFloat())
        }
    }

    /** The same, with the colour given as text such as "#F44318". */
    @JvmStatic
    fun setLabelBackground(view: View, color: String, radiusDp: Int) =
        setLabelBackground(view, android.graphics.Color.parseColor(color), radiusDp)

    // ---- books ----

    /** The book's detail, refreshed from the server; preload also loads its first chapters. */
    @JvmStatic
    @JvmOverloads
    fun fetchBook(repository: BookRepository, bookId: Int, preload: Boolean = true): Single<Book> =
        repository.getBookDetail(bookId, 1, preload).map { it.book }

    /** The book's shelf entry each time the shelf changes, while the book is on it. */
    @JvmStatic
    fun observeReading(repository: BookRepository, bookId: Int): Observable<ReadingHistory> =
        repository.observeBooks().concatMapIterable { it }.filter { it.book.bookId == bookId }

    // ---- server models to the app's models ----

    @JvmStatic
    fun toEntity(model: AuthorizationModel): LoginSession = LoginSession(model.token, toEntity(model.user))

    /** Positional like CacheUserMapper: coin, premium, VIP level, VIP expiry, signed in. */
    @JvmStatic
    fun toEntity(model: UserModel): UserInfo = UserInfo(
        model.id, model.name, model.avatar, model.mobile, model.coin,
        model.premium, model.vipLevel, model.vipExpiry, model.checkedIn, model.regTime,
        0
    )

    @JvmStatic
    fun toEntity(model: MessageModel): Message = Message(model.code, model.desc)

    @JvmStatic
    fun toEntity(model: BookModel): BookInfo = BookInfo(
        id = model.id,
        name = model.name,
        intro = model.intro,
        shortIntro = model.shortIntro,
        tags = model.tags,
        wordCount = model.wordCount,
        createdTime = 0L,
        updatedTime = model.updateTime,
        chapterCount = model.chapterCount,
        status = model.status,
        latestChapterName = model.latestChapterName,
        latestChapterOrder = model.latestChapterId,
        category = model.category,
        subCategory = model.subCategory,
        finished = model.wholeSubscribe,
        cover = model.cover?.let { toDomain(it) },
        followers = model.readNum,
        free = model.limit_free,
        price = model.price,
        label = model.label,
        authorName = model.authorName,
        authorId = model.authorId,
        copyright = model.copyright,
        bookTags2 = model.bookTags2.joinToString(","),
        ageLimit = 0,
        sortOrder = model.section_id
    )

    @JvmStatic
    fun toEntity(model: TopicModel): Topic = Topic(model.name, model.desc, model.link, model.image)

    @JvmStatic
    fun toEntity(model: BookSubscriptionModel): BookSubscription =
        BookSubscription(model.chapterIds, model.freeLimitTime, model.wholeSubscrpition)

    /** A badge: shown, its message, more than one party, and the unread count. */
    @JvmStatic
    fun toEntity(model: BadgeItemModel): CommonResult =
        CommonResult(model.show, model.message, model.multiparty, model.unreadNum)

    @JvmStatic
    fun toEntity(model: PopupActModel): PopupAct = PopupAct(
        model.id, model.title, model.desc, model.image, model.url, model.startTime, model.endTime,
        model.popPosition, model.icon, model.cancelRectF, model.confirmRectF
    )

    @JvmStatic
    fun toDomain(model: ImageModel): ImageEntity = ImageEntity(model.vert, model.horz)

    @JvmStatic
    fun <T> toDomain(model: PaginationModel<T>): Pagination<T> = Pagination(model.data, model.total, model.next)

    @JvmStatic
    fun toDomain(model: ChapterDetailModel): ChapterDetail = ChapterDetail(
        model.id, model.name, model.vip,
        model.prevChapter?.let { toDomain(it) }, model.nextChapter?.let { toDomain(it) },
        model.content, model.hash
    )

    /**
     * A chapter in the order the cache keeps it (CacheChapter, see ChapterConverter): book id,
     * chapter id, title, pages (url, index, width, height), note, type, words, vip, time, code,
     * size and the sensitive flag; ChapterContent's names of the later fields are not what they hold.
     */
    @JvmStatic
    fun toChapter(model: ChapterModel): ChapterContent = ChapterContent(
        model.bookId, model.chapterId, model.title,
        model.content?.map { ChapterImage(it.url, it.index, it.width, it.height) },
        model.note, model.type, model.wordCount, model.vip, model.pubTime, model.code, model.size, model.sensitive
    )

    @JvmStatic
    fun toComment(model: CommentModel): Comment = Comment(
        model.commentId, model.type, model.target, model.top, model.good, model.parentId,
        model.userId, model.commentTitle, model.commentContent, model.commentTimeSeconds,
        model.commentTime, model.sender, model.voteNum, model.userNick,
        model.userAvatar, model.isVip, model.isAuthor, model.chapter?.let { toChapter(it) },
        model.replay?.map { toComment(it) }, model.discountVip
    )

    /** A stored order as the payment screens hold it; its purchase token goes in remark, which completes it. */
    @JvmStatic
    fun toPaymentOrder(order: app.layout.PaymentOrder): PaymentOrder = PaymentOrder(
        order.id, order.skuId, order.coin, order.premium, order.price, order.createTime,
        order.status, order.statusDesc, order.expiryTime, order.channel
    ).apply { remark = order.purchaseToken }
}
