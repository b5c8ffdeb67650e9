/*
 * A frame that inflates the subscribe hint layout into itself and exposes setters for its title,
 * price, balance, hint and button texts. The button's click goes to a CheckedClickListener built
 * with this view, and checked, type and submitListener are left public for callers to read.
 * setSubmitText sets the button label and the checked flag together.
 */
package app.reader.listener

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.dalnetec.i18n.app.R

class SubscribeHintView(context: Context) : FrameLayout(context, null) {

    fun interface OnSubmitClickListener {
        fun onSubmitClick(option: Boolean, type: Int)
    }

    private val subscribeButton: Button
    private val titleView: TextView
    private val priceView: TextView
    private val surplusView: TextView
    private val subscribePriceView: TextView
    val autoPayCheckBox: CheckBox
    private val hintView: TextView

    /**
     * Readable from outside, but only setSubmitText changes it, so it always matches the last
     * submit text given.
     */
    var checked: Boolean = false
        private set
    var submitListener: OnSubmitClickListener? = null

    /**
     * Plain value held for callers, matching the type parameter of OnSubmitClickListener.
     */
    var type: Int = 0

    init {
        View.inflate(context, R.layout.layout_subscribe_hint, this)
        subscribeButton = findViewById(R.id.subscribe_btn_pos)
        titleView = findViewById(R.id.subscribe_chapter_name)
        priceView = findViewById(R.id.subscribe_price)
        surplusView = findViewById(R.id.subscribe_surplus)
        autoPayCheckBox = findViewById(R.id.subscribe_auto_pay)
        hintView = findViewById(R.id.subscribe_hint)
        subscribePriceView = findViewById(R.id.subscribe_price_label)

        // Runs after all views are found, so the listener never sees an uninitialized field.
        subscribeButton.setOnClickListener(CheckedClickListener(this))
    }

    fun setSubmitText(text: CharSequence, option: Boolean) {
        subscribeButton.text = text
        checked = option
    }

    fun setTitleText(text: CharSequence) {
        titleView.text = text
    }

    fun setPriceText(text: CharSequence) {
        priceView.text = text
    }
    fun setSubscribePriceText(text: CharSequence) {
        subscribePriceView.text = text
    }

    fun setHintText(text: CharSequence) {
        hintView.text = text
    }

    fun setSurplusText(text: CharSequence) {
        surplusView.text = text
    }

    fun setOnSubmitClickListener(listener: OnSubmitClickListener) {
        submitListener = listener
    }

}
