/*
 * Hosts the purchase list screen and drives in-app purchases through the Play Billing client
 * wrapped by BillingManager. onCreate wires the presenter's RxJava subjects to consumers and
 * starts a background query for the last order. Purchase requests go through skuDetailsMap: when
 * the SKU's details are cached the activity acts at once, otherwise it queries Play and a listener
 * continues the flow. launchPurchase stores the chosen SKU in currentSkuId, which the later error,
 * cancel and acknowledge callbacks read for analytics. Purchased items flow from
 * onPurchasesUpdated into purchasesSubject, and onDestroy tears down the subscriptions and the
 * billing connection.
 */
package com.norleren.comic.app.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.GridSpacingDecoration
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.adapter.RichTextParser
import analytics.AnalyticsLogger
import app.dialog.LoadingDialog
import app.injection.AppProvider
import app.model.PaymentOrder
import app.model.PaymentResult
import com.dalnetec.i18n.app.R
import app.util.ImageLoader
import app.purchase.ui.BillingManager
import app.payment.handler.CreateOrderSkuDetailsListener
import app.payment.handler.LastPaymentOrderQuery
import app.payment.handler.PayButtonListener
import app.payment.handler.PayClickListener
import app.payment.handler.PayDismissListener
import app.payment.handler.PaymentCallback
import app.payment.handler.PaymentPresenter
import app.payment.handler.PaymentPresenterFactory
import app.payment.handler.PaymentResultConsumer
import app.payment.handler.PendingOrderDialog
import app.payment.handler.PurchaseListConsumer
import app.payment.handler.RechargeItemClickListener
import app.payment.handler.SkuDetailsPurchaseListener
import unnamed.PayResultConsumer
import unnamed.PurchaseSyncConsumer
import app.purchase.ui.PurchaseListFragment
import app.analysis.store.AnalysisTracker
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements both callback interfaces, so BillingManager and the presenter's handlers report back
 * into this instance.
 */
class PayActivity : AppCompatActivity(), BillingManager.BillingListener, PaymentCallback {
    /**
     * Created in onCreate; every purchase path shows it before async work and dismisses it when a
     * result or error arrives.
     */
    lateinit var mLoadingDialog: LoadingDialog
    lateinit var mBillingManager: BillingManager

    private lateinit var mFragment: Fragment
    /**
     * Re-read from the intent on each initFragment call and exposed to Java callers through
     * Navigator.isAutoBack.
     */
    var autoBack: Boolean = false
    /**
     * Empty until launchPurchase sets it, so onBillingError and onPurchaseCanceled record no
     * analytics for errors that happen before any purchase was launched.
     */
    var currentSkuId: String = ""


    /**
     * Keyed by SKU id; onEvent and queryAndPurchase query Play when an entry is missing, while
     * launchPurchase silently returns and onAcknowledged skips logging.
     */
    val skuDetailsMap: MutableMap<String, SkuDetails> = mutableMapOf()
    /**
     * Only read in this class, by onResume.
     */
    var requestCounter = AtomicInteger(0)

    /**
     * The activity's own subscriptions are cleared first so no consumer reacts to events while
     * billing and the presenter are being shut down.
     */
    override fun onDestroy() {
        disposables.clear()
        mBillingManager.apply {
            // The connection is ended and the field nulled only when the client reports ready; a
            // client that is not ready is left untouched.
            if (billingClient?.isReady == true) {
                billingClient?.endConnection()
                billingClient = null
            }
        }
        // dispose() rather than clear(): anything added to the presenter's container afterwards is
        // disposed immediately.
        mViewModel.disposables.dispose()
        super.onDestroy()
    }

    /**
     * The toolbar up arrow behaves like back, and the call still falls through to super for the
     * return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the content view with a new list fragment on every call, from onCreate, onNewIntent
     * and onRetry.
     */
    private fun initFragment() {
        autoBack = intent.getBooleanExtra(PARAM_AUTO_BACK, false)
        val count = supportFragmentManager.backStackEntryCount
        mFragment = PurchaseListFragment.create()
        supportFragmentManager.beginTransaction().also {
            it.replace(android.R.id.content, mFragment)
            // Only pushed onto the back stack when entries already exist, so on a fresh launch
            // back leaves the activity instead of showing an empty container.
            if (count > 0) {
                it.addToBackStack(null)
            }
            it.commit()
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * Built on first access, which is the apply block in onCreate, so onDestroy always finds an
     * existing presenter.
     */
    val mViewModel: PaymentPresenter by lazy { PaymentPresenterFactory() }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before initFragment, which reads autoBack from getIntent(); otherwise the old
        // intent's extra would be used.
        setIntent(intent)
        initFragment()
    }

    override fun onResume() {
        super.onResume()
        // Debug trace of the request counter.
        ">>>>>>>>>>createPayIntent>>onResume>>>>${requestCounter.get()}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The billing manager is created right after; later callbacks rely on both lateinit fields
        // being set here.
        initFragment()
        // Initiate billing manager.
        mLoadingDialog = LoadingDialog(this)
        mBillingManager = BillingManager(this, this)
        // Inside apply, disposables and this resolve to the presenter, so these two subscriptions
        // live in the presenter's container and the consumers receive the presenter, not the
        // activity.
        mViewModel.apply {
            // Both sync consumers run in order, on an io thread, for each list of purchased items
            // pushed by onPurchasesUpdated.
            disposables.add(purchasesSubject
                    .observeOn(Schedulers.io())
                    .doOnNext(PurchaseSyncConsumer<Any>(0, this))
                    .doOnNext(PurchaseSyncConsumer<Any>(1, this))
                    .subscribe())
            // Runs the last-order query once per activity creation on an io thread.
            disposables.add(Completable.fromCallable(LastPaymentOrderQuery(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe())
        }

        // hide() hands consumers a plain Observable so they cannot push into the presenter's
        // subject.
        val ordersDisposable = mViewModel.pendingOrdersSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PurchaseListConsumer(this))
                .subscribe()
        // This stream has no observeOn, so the consumer runs on whichever thread emits. The result
        // stream below shows dialogs, so it is observed on the main thread.
        val pendingDisposable = mViewModel.orderSubject.hide()
                .doOnNext(PayResultConsumer(0, this))
                .subscribe()
        val currentDisposable = mViewModel.currentOrderSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PayResultConsumer(1, this))
                .subscribe()
        val stateDisposable = mViewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PayActivityConsumer(0, this))
                .subscribe()
        val resultDisposable = mViewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PaymentResultConsumer(this))
                .subscribe()
        // Registered in the activity's container so onDestroy's clear() stops all five streams.
        disposables.addAll(ordersDisposable, pendingDisposable, currentDisposable, stateDisposable, resultDisposable)
    }

    override fun onRestoreCancelled() {
        // Same query as onClose but passes false and shows no loading dialog.
        mBillingManager.queryPurchases(false)
    }

    override fun onRestore() {
        onClose()
    }

    override fun onRetry(message: String) {
        // The list page is built again, which loads the products again.
        initFragment()
    }

    /**
     * Shows the loading dialog, then either creates the order right away from cached details or
     * lets the listener create it with the same orderType and channel once Play returns the
     * details.
     */
    override fun onEvent(skuId: String, orderType: Int, channel: String) {
        mLoadingDialog.message = getString(R.string.text_payment_query_sku_details)
        mLoadingDialog.show()
        val skuDetails = skuDetailsMap[skuId]
        if (skuDetails != null) {
            mViewModel.createOrder(skuId, orderType, channel)
        } else {
            mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, listOf(skuId),
                    CreateOrderSkuDetailsListener(this, orderType, channel))
        }
    }

    companion object Navigator {

        private const val PARAM_AUTO_BACK = "auto_back"

        @JvmStatic
        fun createIntent(context: Context, autoBack: Boolean): Intent {
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                        .scheme(context.getString(R.string.js_bridge_scheme))
                        .authority(context.getString(R.string.js_bridge_navigator_host))
                        .appendPath("pay")
                        .build()
                putExtra(PARAM_AUTO_BACK, autoBack)
                // Setting the package limits resolution to components of this app.
                `package` = context.packageName
            }
        }

        @JvmStatic
        fun start(context: Context, autoBack: Boolean) {
            context.startActivity(createIntent(context, autoBack))
        }

        // For the Java listeners of the pending-order and result dialogs.
        @JvmStatic
        fun queryAndPurchase(activity: PayActivity, order: PaymentOrder) = activity.queryAndPurchase(order)

        @JvmStatic
        fun isAutoBack(activity: PayActivity): Boolean = activity.autoBack

        @JvmStatic
        fun getLoadingDialog(activity: PayActivity): LoadingDialog = activity.mLoadingDialog
    }

    /**
     * Same cache-or-query pattern as onEvent, but continues straight to launchPurchase instead of
     * creating an order.
     */
    fun queryAndPurchase(order: PaymentOrder) {
        mLoadingDialog.message = getString(R.string.text_payment_query_sku_details)
        mLoadingDialog.show()
        val skuDetails = skuDetailsMap[order.skuId]
        if (skuDetails != null) {
            launchPurchase(order)
        } else {
            mBillingManager.querySkuDetailsAsync(
                    BillingClient.SkuType.INAPP, listOf(order.skuId),
                    SkuDetailsPurchaseListener(this, order)
            )
        }
    }

    /**
     * Shows the restore message and asks for owned purchases with true; onPurchasesUpdated
     * dismisses the dialog when they arrive.
     */
    override fun onClose() {
        mLoadingDialog.message = getString(R.string.text_restore)
        mLoadingDialog.show()
        mBillingManager.queryPurchases(true)
    }

    /**
     * Launch a google play purchase request.
     *
     * @param order the order
     */
    fun launchPurchase(order: PaymentOrder) {
        // Dismissed before the lookup so the early return below leaves no dialog on screen.
        mLoadingDialog.dismiss()
        val skuDetails = skuDetailsMap[order.skuId] ?: return
        // Set before the flow starts so the billing callbacks can attribute their events to this
        // SKU.
        currentSkuId = order.skuId
        val userId = AppProvider.mProviderImpl.userRepository.getLoginUserId()

        AnalysisTracker.recordEvent(
                "purchase_start", userId, mapOf(
                "method" to "google_play",
                "sku_id" to skuDetails.sku
        )
        )
        mBillingManager.initiatePurchaseFlow(skuDetails)
    }

    /**
     * Handles the updated purchases; only purchased ones are passed on.
     *
     * @param products the updated purchases
     */
    override fun onPurchasesUpdated(products: List<Purchase>?) {
        // Callbacks can arrive after the user leaves; showing a dialog on a finishing activity is
        // skipped.
        if (isFinishing) {
            return
        }

        // A null or empty list ends in an error dialog and nothing is pushed to the presenter.
        if (products.isNullOrEmpty()) {
            mLoadingDialog.dismiss()
            AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_text_error_no_content)
                    .setPositiveButton(getString(R.string.confirm), null)
                    .setTitle(R.string.hint_text)
                    .create()
                    .show()
            return
        }
        mLoadingDialog.dismiss()
        // Only PURCHASED entries pass, so pending purchases are dropped; the filtered list is
        // emitted even when it is empty.
        products.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.run {
            mViewModel.purchasesSubject.onNext(this)
        }
    }

    /**
     * Handles a failed billing request.
     *
     * @param result BillingResult
     */
    override fun onBillingError(result: BillingResult) {
        // Analytics only fire once launchPurchase has set a SKU.
        if (currentSkuId.isNotBlank()) {
            val userId = AppProvider.mProviderImpl.userRepository.getLoginUserId()
            AnalysisTracker.recordEvent(
                    "purchase_fail", userId, mapOf(
                    "method" to "google_play",
                    "sku_id" to currentSkuId,
                    "error_code" to result.responseCode.toString()
            )
            )
        }
        mLoadingDialog.dismiss()

        when (result.responseCode) {
            // An owned item is treated as a restore: onClose queries purchases instead of showing
            // an error.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                onClose()
            }
            else -> {
                // Maps the response code to a message; for example SERVICE_DISCONNECTED,
                // SERVICE_UNAVAILABLE and BILLING_UNAVAILABLE share one text, while codes such as
                // USER_CANCELED fall to the generic text.
                val text: Int = when (result.responseCode) {
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        R.string.dialog_text_error_unalviable
                    }
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        R.string.dialog_text_error_low_api
                    }
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        R.string.dialog_text_error_purchased
                    }
                    BillingClient.BillingResponseCode.ERROR -> {
                        R.string.dialog_text_error_6
                    }
                    else -> R.string.dialog_text_error_other
                }
                AlertDialog.Builder(this)
                        .setMessage(getString(text))
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setTitle(getString(R.string.dialog_title_error_purchase))
                        .create()
                        .show()
            }
        }
    }

    /**
     * Records the purchase value once the purchase is acknowledged.
     *
     * @param token the purchase token
     * @param result the billing result
     */
    override fun onAcknowledged(token: String, result: BillingResult) {
        // If is destroyed now.
        if (isDestroyed) {
            return
        }
        // If succeed.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Uses the SKU of the last launched purchase, not the purchase token, to find the
            // price.
            val skuDetails = skuDetailsMap[currentSkuId]
            if (skuDetails != null) {

                // Price in micro-units: a price of 1.99 arrives as 1,990,000 and is logged
                // unconverted, along with its ISO currency code.
                val amount =
                        skuDetails.priceAmountMicros
                val currency = skuDetails.priceCurrencyCode
                AnalyticsLogger.logPurchase(amount, currency)
            }
        }
    }

    /**
     * On purchase canceled
     */
    override fun onPurchaseCanceled() {
        if (currentSkuId.isNotBlank()) {
            val userId = AppProvider.mProviderImpl.userRepository.getLoginUserId()
            AnalysisTracker.recordEvent(
                    "purchase_cancel", userId, mapOf(
                    "method" to "google_play",
                    "sku_id" to currentSkuId
            )
            )
        }
    }

    /**
     * Shows the pending order dialog if the order has not expired.
     */
    fun showPendingOrder(order: PaymentOrder) {
        // expiryTime is compared in seconds: at 5,000,999 ms now is 5,000 s, so an order expiring
        // at 5,000 is not shown and one at 5,001 is.
        if (order.expiryTime > System.currentTimeMillis() / 1000) {
            PendingOrderDialog.create(order).apply {
                // Cancel and pay-now each get a listener bound to this activity and the same
                // order.
                onCancel = PayClickListener(this@PayActivity, order)
                onPayNow = PayButtonListener(this@PayActivity, order)
                show(this@PayActivity.supportFragmentManager, "PendingOrderFragment")
            }
        }
    }

    /**
     * Shows the recharge result with its recommendation.
     */
    fun showRechargeSuccess(paymentResult: PaymentResult) {
        // Fills a success dialog from the result: a banner takes priority, then recommended books,
        // otherwise the recommendation area is hidden.
        val rechargeDialog = RechargeSuccessDialog(
                this,
                getString(R.string.payment_pay_success)
        )
        rechargeDialog.setOnDismissListener(PayDismissListener(this))
        rechargeDialog.setOwnerActivity(this)
        val rechargeState = paymentResult.data
        rechargeDialog.rechargeState = rechargeState
        val result = rechargeState.result
        // The description is rich text, parsed and built into a styled sequence with the dialog's
        // context.
        if (result != null) {
            val richTextParser = RichTextParser(result.desc)
            richTextParser.parse()
            rechargeDialog.mDialogRechargeDesc.text = richTextParser.buildText(rechargeDialog.context)
        }

        rechargeDialog.mDialogRechargeTitle.text = rechargeDialog.source
        val rechargeResultBanner = rechargeState.banner
        if (rechargeResultBanner != null) {
            rechargeDialog.mRecommendTitle.text = rechargeResultBanner.title
            val builder = ImageLoader.with(rechargeDialog.context)
                    .load(rechargeResultBanner.imageUrl)
                    .placeholder(R.drawable.place_holder_grey)
            // Crossfades from the grey placeholder once the banner image loads.
            builder.transition(DrawableTransitionOptions.withCrossFade())
            builder.into(rechargeDialog.mBannerImageView)
            rechargeDialog.mBannerImageView.setOnClickListener {
                rechargeDialog.openUrl(rechargeResultBanner, it)
            }

            rechargeDialog.mRecommendGroup.visibility = View.VISIBLE
            rechargeDialog.mBannerImageView.visibility = View.VISIBLE
        } else {
            val recommend = rechargeState.recommends
            if (recommend != null) {
                rechargeDialog.mRecommendTitle.text = recommend.name
                // Recommended books are laid out three per row.
                rechargeDialog.mBookListView.layoutManager =
                        GridLayoutManager(
                                rechargeDialog.context,
                                3
                        )
                rechargeDialog.mBookListView.addItemDecoration(
                        GridSpacingDecoration.Builder()
                                .apply { columnSpacing = 8 * 2
                                topSpacing = 4 * 2
                                edgeSpacing = 8 * 2 }
                                .build()
                )
                val adapter =
                        rechargeDialog.RecommendBookAdapter()
                adapter.setNewData(recommend.books)
                rechargeDialog.mBookListView.adapter = adapter
                // Taps on grid items are handled by a touch listener that gets the dialog, the
                // recommend data and the adapter.
                rechargeDialog.mBookListView.addOnItemTouchListener(
                        RechargeItemClickListener(
                                rechargeDialog,
                                recommend,
                                adapter
                        )
                )
                rechargeDialog.mRecommendGroup.visibility = View.VISIBLE
                rechargeDialog.mBookListView.visibility = View.VISIBLE
            } else {
                rechargeDialog.mRecommendGroup.visibility = View.GONE
            }
        }

        // Shown only after every view has been filled, so the dialog never appears half populated.
        rechargeDialog.show()
    }
}
