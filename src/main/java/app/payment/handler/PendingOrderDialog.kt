/*
 * Shows a pending payment order in a dialog and counts down its remaining time. create packs the
 * order's id, coin, premium, price and expiry into the arguments bundle. Lazy properties read them
 * back, and onViewCreated binds the views, fills them and starts the countdown. The caller
 * supplies the cancel and pay-now actions. The cancel action also runs when the countdown reaches
 * zero or the dialog is cancelled. Touches outside the dialog do not close it.
 */
package app.payment.handler

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.model.PaymentOrder
import com.norleren.comic.app.widget.CountDownChronometer
import com.dalnetec.i18n.app.R

class PendingOrderDialog : DialogFragment() {

    private lateinit var mOrderIdView: TextView
    private lateinit var mPriceView: TextView
    private lateinit var mCoinView: TextView
    private lateinit var mPremiumView: TextView
    private lateinit var mPrice2View: TextView
    private lateinit var mTimer: CountDownChronometer
    private lateinit var mCancelView: View
    private lateinit var mContinueView: View
    /**
     * Either may stay null, and then the matching button, expiry or cancel does nothing.
     */
    private var cancelClickListener: View.OnClickListener? = null
    private var continueClickListener: View.OnClickListener? = null
    /** The actions PayActivity sets: cancel the order, and pay it now. */
    var onCancel: View.OnClickListener? by this::cancelClickListener
    /**
     * Delegates to continueClickListener through a property reference, so reading or writing
     * onPayNow reads or writes that field.
     */
    var onPayNow: View.OnClickListener? by this::continueClickListener
    /**
     * Throws if read before onViewCreated has assigned mCancelView.
     */
    val cancelView: View get() = mCancelView

    /**
     * Each value is read on first use. Without arguments, the id is empty and the numbers are
     * zero.
     */
    private val mId by lazy { arguments?.getString("id").orEmpty() }
    private val mCoin by lazy { arguments?.getInt("coin") ?: 0 }
    private val mPremium by lazy { arguments?.getInt("premium") ?: 0 }
    private val mPrice by lazy { arguments?.getDouble("price") ?: 0.0 }
    private val mExpiryTime by lazy { arguments?.getInt("expiryTime") ?: 0 }

    companion object {
        @JvmStatic
        fun create(paymentOrder: PaymentOrder): PendingOrderDialog {
            val fragment = PendingOrderDialog()
            val args = Bundle()
            args.putString("id", paymentOrder.id)
            args.putInt("coin", paymentOrder.coin)
            args.putInt("premium", paymentOrder.premium)
            args.putDouble("price", paymentOrder.price)
            args.putInt("expiryTime", paymentOrder.expiryTime)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.pending_order_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mOrderIdView = view.findViewById(R.id.pending_order_id)
        mPriceView = view.findViewById(R.id.pending_order_price)
        mCoinView = view.findViewById(R.id.pending_order_coin)
        mCancelView = view.findViewById(R.id.pending_order_cancel)
        mPrice2View = view.findViewById(R.id.pending_order_price_2)
        mContinueView = view.findViewById(R.id.pending_order_continue)
        mTimer = view.findViewById(R.id.pending_order_time)
        mPremiumView = view.findViewById(R.id.pending_order_premium)
        dialog?.setCanceledOnTouchOutside(false)
        // The lambdas look up the listener at click time, so actions set after the view is built
        // still apply.
        mCancelView.setOnClickListener { cancelClickListener?.onClick(it) }
        mContinueView.setOnClickListener { continueClickListener?.onClick(it) }
        timerTickListener()
        mOrderIdView.text = mId
        // The template puts a literal dollar sign after US, so 4.99 shows as US$4.99 and 5.0 shows
        // as US$5.0.
        mPriceView.text = "US$$mPrice"
        mPrice2View.text = getString(R.string.text_pending_order_price, "US$$mPrice")
        mPremiumView.text = mPremium.toString()
        mCoinView.text = mCoin.toString()
        // The expiry count is scaled by 1000, so 900 becomes 900000 before the timer starts.
        mTimer.time = mExpiryTime * 1000L
        mTimer.start()
    }

    private fun timerTickListener() {
        mTimer.setOnChronometerTickListener(object : Chronometer.OnChronometerTickListener {
            override fun onChronometerTick(chronometer: Chronometer) {
                // Ticks from any other Chronometer type are ignored.
                val finishMode = chronometer as? CountDownChronometer ?: return
                // An expired order is handled like a press on the cancel button
                if (finishMode.remainTime <= 0) {
                    cancelClickListener?.onClick(mCancelView)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, to stretch it to full width with its
        // height fitting the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel(dialog: DialogInterface) {
        // A back press or other cancellation runs the same cancel action and passes the cancel
        // button as the clicked view.
        cancelClickListener?.onClick(mCancelView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
