package analytics

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import java.util.Currency

//amount(micro) 1000000 == 1 currency unit
object AnalyticsLogger {
    /**
     * Both loggers are set only by init, so init must run before any log method, or the lateinit
     * access throws.
     */
    lateinit var mFbLogger: AppEventsLogger
    lateinit var mFirebase: FirebaseAnalytics

    // The names the search page reads the two loggers by.
    val fbLogger: AppEventsLogger get() = mFbLogger
    val firebaseAnalytics: FirebaseAnalytics get() = mFirebase



    @JvmStatic
    fun init(context: Context) {
        //facebook app_Event
        mFbLogger = AppEventsLogger.newLogger(context)
        mFirebase = FirebaseAnalytics.getInstance(context)
    }

    @JvmStatic
    fun logAddToWishlist() {
        mFbLogger.logEvent("fb_mobile_add_to_wishlist", null)
        mFirebase.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, null)
    }


    // log 内容分享操作
    @JvmStatic
    fun logShare() {
        // The Facebook and Firebase event names differ here; the two backends get separate names
        // for the same share action.
        mFbLogger.logEvent("fb_mobile_rate", null)
        mFirebase.logEvent(FirebaseAnalytics.Event.SHARE, null)
    }

    @JvmStatic
    fun logEvent(categoryName: String) {
        // Firebase only, with categoryName as the event name and no parameters.
        mFirebase.logEvent(categoryName, null)
    }

    // The novel reader logs the book's category under this name.
    @JvmStatic
    fun setCategory(categoryName: String) = logEvent(categoryName)

    // The account centre's share row.
    @JvmStatic
    fun logShareClick() = logShare()

    // 支出货币金额和币种
    @JvmStatic
    fun logPurchase(amount:Long, currency: String) {
        // Converts micros to units, e.g. 2990000 becomes 2.99, through a Double before BigDecimal.
        val valeToSum = BigDecimal((amount/1L) / 1e6)
        // Throws IllegalArgumentException if currency is not an ISO 4217 code.
        val currencyObj = Currency.getInstance(currency)
        // Only Facebook receives purchases.
        mFbLogger.logPurchase(valeToSum, currencyObj)
    }
}
