/*
 * Runs a bottom-sheet dialog that shows a chapter's price, the user's coin balance, pay-now or buy
 * buttons and an automatic-subscription checkbox. The checkbox state is saved as a JSON list of
 * book ids. onCreate builds a ReaderDataSource and subscribes to its user, subscribe-info and
 * userSubject streams. Each userSubject emission goes through showSurplus, which updates
 * totalSurplus and then redraws the whole layout through updateView. subscribeInfo must be
 * assigned before the dialog is created. dismiss tears down the streams and writes the checkbox
 * state back to preferences.
 */
package app.reader.batch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView

import com.dalnetec.i18n.app.R
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.comic.data.UserRepository
import app.injection.AppProvider
import app.model.User
import app.novel.chapter.ChapterSubscribeInfo
import app.reader.util.ReaderPrefs

import group.deny.reader.widget.PlainTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import elritix.io.component.widget.IconTextView

class SubscribeDialog(
    context: Context, private var bookId: Int, private var chapterId: Int, private var showBatch: Boolean
) : Dialog(context, R.style.BottomSheet) {

    /**
     * One lazily built Moshi instance serves both the read in updateView and the write in
     * saveAutoCancelIds.
     */
    private val moshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    private var presenter: ReaderDataSource? = null
    private val disposables = CompositeDisposable()

    /**
     * Both start at -1, so canAfford is true before any data arrives. The first updateView, with a
     * price of 30 and a surplus of -1, shows pay-now until a balance comes in.
     */
    private var price = -1
    private var totalSurplus = -1
    /**
     * Set by updateView from info.type == 4; when true, the batch button, divider and checkbox are
     * hidden.
     */
    var isSingle = false
    var listener: SubscribeListener? = null

    // Ids of the books whose automatic subscription was turned off
    private var autoCancelIds: MutableList<Int>? = null

    /**
     * onCreate and showSurplus dereference this with !!, so it has to be set before the dialog is
     * shown.
     */
    var subscribeInfo: ChapterSubscribeInfo? = null

    /** Whether coins and bonus coins cover the price, the case in which updateView shows the real price, not pay-now. */
    fun canAfford(): Boolean = totalSurplus >= price

    /**
     * Each view lookup runs once on first access and is then cached, so no view may be touched
     * before setContentView in onCreate.
     */
    private val mButton: View? by lazy {
        findViewById<View>(R.id.subscribe_submit)
    }
    private val mCheckBox: AppCompatCheckBox? by lazy {
        findViewById<AppCompatCheckBox>(R.id.subscribe_checkbox)
    }
    private val mAbstract: PlainTextView? by lazy {
        findViewById<PlainTextView>(R.id.subscribe_summary)
    }
    private val mBatchButton: IconTextView? by lazy {
        findViewById<IconTextView>(R.id.subscribe_batch_button)
    }

    private val mTitle: TextView? by lazy {
        findViewById<TextView>(R.id.subscribe_title)
    }

    private val mDisplayPrice: TextView? by lazy {
        findViewById<TextView>(R.id.subscribe_display_price)
    }

    private val mDisplaySurplus: TextView? by lazy {
        findViewById<TextView>(R.id.subscribe_display_surplus)
    }
    private val mRealPriceView: TextView? by lazy {
        findViewById<TextView>(R.id.subscribe_real_price)
    }
    private val mButtonPayView: TextView? by lazy {
        findViewById<TextView>(R.id.subscribe_pay_now)
    }

    private val mDiscountFlagView: AppCompatImageView? by lazy {
        findViewById<AppCompatImageView>(R.id.subscribe_discount_flag)
    }

    private val mDiscountBuyView: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.subscribe_discount_buy)
    }

    private val mDivider: View? by lazy {
        findViewById<View>(R.id.subscribe_batch_button_divider)
    }

    private val mBuyDiscountTextView: TextView? by lazy {
        findViewById<TextView>(R.id.subscribe_discount_buy_text)
    }

    /**
     * Rebuilds every view from info plus the current totalSurplus; it runs once in onCreate and
     * again on each balance update.
     */
    fun updateView(info: ChapterSubscribeInfo) {
        price = info.realPrice
        isSingle = info.type == 4
        mBatchButton!!.visibility = if (isSingle) View.GONE else View.VISIBLE
        mDivider!!.visibility = if (isSingle) View.GONE else View.VISIBLE

        // A caller can hide the batch button for a non-single chapter through showBatch.
        if (!isSingle && !showBatch) {
            mBatchButton!!.visibility = View.GONE
            mDivider!!.visibility = View.GONE
        }

        // A missing preference falls back to "[]", which gives an empty list.
        autoCancelIds = moshi.adapter<MutableList<Int>>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
        ).fromJson(ReaderPrefs.mPreferences.getString("auto_cancel_ids", "[]")!!)

        // Ticked unless the saved list is non-empty and holds bookId. Example: list [12, 40] with
        // bookId 40 leaves it unticked; an empty or null list ticks it.
        mCheckBox!!.isChecked = autoCancelIds
            ?.let { if (it.size > 0) !it.contains(bookId) else true }
            ?: true

        mCheckBox!!.visibility = if (isSingle) View.GONE else View.VISIBLE
        mTitle!!.text = info.title
        mAbstract!!.text = info.content

        mBuyDiscountTextView!!.paint.let {
            it.isUnderlineText = true
        }

        // This label is overwritten below when the real and original prices differ.
        mRealPriceView!!.text = if (isSingle)
            context.getString(R.string.button_text_subscribe_single, info.realPrice) else
            context.getString(R.string.button_text_subscribe_chapter, info.realPrice)

        // Equal prices mean no discount, so the flag is hidden and the discount-buy link is shown
        // instead.
        if (info.realPrice == info.originPrice) {
            mDiscountFlagView!!.visibility = View.GONE
            mDiscountBuyView!!.visibility = View.VISIBLE
        } else {
            mDiscountFlagView!!.visibility = View.VISIBLE
            mDiscountBuyView!!.visibility = View.GONE
            mRealPriceView!!.text = if (isSingle)
                context.getString(R.string.button_text_subscribe_single, info.realPrice) else
                context.getString(R.string.button_text_subscribe_huiyuan_chapter, info.realPrice)
        }

        // The balance is short, so the pay-now view replaces the real-price label and the hint
        // shows the price to pay.
        if (totalSurplus < price) {
            mButtonPayView!!.visibility = View.VISIBLE
            mRealPriceView!!.visibility = View.GONE
            val pricesText = (if (isSingle)
                context.getString(R.string.subscribe_price_hint_single) else
                context.getString(R.string.subscribe_price_hint_normal))
                .let {
                    String.format(it, price)
                }.let {
                    SpannableStringBuilder(it)
                        .also { builder ->
                            val start = if (isSingle) 5 else 3
                            val spanColor = ForegroundColorSpan(-44462)
                            builder.setSpan(
                                spanColor, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                }
            mDisplayPrice!!.text = pricesText
            mDisplayPrice!!.visibility = View.VISIBLE
        } else {
            // The balance is enough; on a discount, the original price is shown coloured and
            // struck through, otherwise the hint is hidden.
            if (info.realPrice != info.originPrice) {
                val pricesText = (if (isSingle)
                    context.getString(R.string.subscribe_price_hint_single) else
                    context.getString(R.string.subscribe_price_hint_normal))
                    .let {
                        String.format(it, info.originPrice)
                    }.let {
                        SpannableStringBuilder(it)
                            .also { builder ->
                                val start = if (isSingle) 5 else 3
                                val spanColor = ForegroundColorSpan(-44462)
                                val spanLine = StrikethroughSpan()
                                builder.setSpan(
                                    spanColor, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                builder.setSpan(
                                    spanLine, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                    }
                mDisplayPrice!!.text = pricesText
                mDisplayPrice!!.visibility = View.VISIBLE
            } else {
                mDisplayPrice!!.visibility = View.GONE
            }
            mButtonPayView!!.visibility = View.GONE
            mRealPriceView!!.visibility = View.VISIBLE
        }
    }

    /**
     * This relies on onCreate having built presenter. Its disposables are disposed outright, while
     * the dialog's own set is only cleared.
     */
    override fun dismiss() {
        super.dismiss()
        presenter!!.disposables.dispose()
        disposables.clear()
        // Unticking records bookId once. Ticking the box again removes an id that is
        // already stored.
        if (!mCheckBox!!.isChecked && null != autoCancelIds && !autoCancelIds!!.contains(bookId)) {
            autoCancelIds!!.apply {
                add(bookId)
                saveAutoCancelIds()
            }
        } else if (mCheckBox!!.isChecked && null != autoCancelIds && autoCancelIds!!.remove(bookId)) {
            saveAutoCancelIds()
        }
    }

    /**
     * Serialises the whole list with the same adapter type used for reading, and apply writes it
     * asynchronously.
     */
    private fun saveAutoCancelIds() {
        val json = moshi.adapter<MutableList<Int>>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
        ).toJson(autoCancelIds)
        ReaderPrefs.mPreferences.edit().putString("auto_cancel_ids", json).apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reader_dialog_subscribe)

        val userDataRepository = AppProvider.mProviderImpl.userRepository
        val bookRepo = AppProvider.mProviderImpl.bookDataRepository

        // The data source is built from the dialog's book and chapter ids plus the repositories
        // held by AppProvider.
        presenter = ReaderDataSource(bookId, chapterId, userDataRepository, bookRepo)

        // User changes are moved to the main thread before they reach BalanceUpdateConsumer.
        presenter!!.disposables.add(
            (presenter!!.userRepo as UserRepository).observeUser()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BalanceUpdateConsumer(presenter!!))
                .subscribe()
        )

        presenter!!.disposables.add(
            presenter!!.bookRepo
                .observeSubscribeInfo(presenter!!.bookId, presenter!!.chapterId)
                .doOnNext(WrapperConsumer(presenter!!))
                .subscribe()
        )

        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)

        // Each user emitted by the data source updates the balance text and redraws the prices.
        disposables.addAll(
            presenter!!.userSubject.hide()
                .doOnNext(Consumer {
                    showSurplus(it)
                }).subscribe()
        )

        // This first render happens before any balance is known, so totalSurplus is still -1 here.
        updateView(subscribeInfo!!)

        // Each button passes the dialog itself to the listener, and with no listener a click does
        // nothing.
        mButton!!.setOnClickListener {
            listener?.onSubscribeChapter(this)
        }

        mBatchButton!!.setOnClickListener {
            listener?.onSubscribeBook(this)
        }

        mBuyDiscountTextView!!.setOnClickListener {
            listener?.onBuyDiscount(this)
        }
    }

    /**
     * Example: coin 20 and bonusCoin 15 give a totalSurplus of 35, so a price of 30 shows the real
     * price and hides pay-now.
     */
    private fun showSurplus(user: User) {
        totalSurplus = user.coin + user.bonusCoin
        val surplusText = context.getString(R.string.subscribe_surplus_hint)
            .let { String.format(it, user.coin, user.bonusCoin) }
            .let { SpannableStringBuilder(it) }

        mDisplaySurplus!!.text = surplusText
        updateView(subscribeInfo!!)
    }

    /**
     * Receives the dialog so the handler can read isSingle or subscribeInfo and dismiss it.
     */
    interface SubscribeListener {
        fun onSubscribeChapter(dialog: SubscribeDialog)

        fun onSubscribeBook(dialog: SubscribeDialog)

        fun onBuyDiscount(dialog: SubscribeDialog)
    }
}
