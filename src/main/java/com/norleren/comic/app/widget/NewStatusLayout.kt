package com.norleren.comic.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dalnetec.i18n.app.R
import app.util.ImageLoader

/**
 * A layer over a page's content that shows the page's loading, empty or error view, and hides
 * itself while the content shows. Each state's view is built on first use and holds the ids that
 * StatusViewBuilder fills: state_loading_desc; state_empty_image and state_empty_desc;
 * state_error_image, state_error_desc and the state_error_retry button. A new layout shows loading.
 */
class NewStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class Status { LOADING, EMPTY, ERROR, CONTENT }

    private val statusViews = HashMap<Status, View>()

    var status = Status.CONTENT
        private set

    init {
        show(Status.LOADING)
    }

    /** The view with the id inside the state's view, which is built if it is not yet. */
    fun getStatusView(status: Status, id: Int): View = statusView(status).findViewById<View>(id)!!

    fun showLoading() = show(Status.LOADING)

    fun showEmpty() = show(Status.EMPTY)

    fun showError() = show(Status.ERROR)

    fun showContent() = show(Status.CONTENT)

    /** The names the pages also call these by; hideAll is called when a page has no rows. */
    fun showPageRefreshingVisible() = showLoading()

    fun hideAll() = showEmpty()

    fun hide() = showContent()

    fun hideStatusView() = showContent()

    fun loadSuccess() = showContent()

    private fun show(status: Status) {
        this.status = status
        if (status == Status.CONTENT) {
            visibility = View.GONE
            return
        }
        val shown = statusView(status)
        for (view in statusViews.values) view.visibility = if (view === shown) View.VISIBLE else View.GONE
        visibility = View.VISIBLE
    }

    private fun statusView(status: Status): View = statusViews.getOrPut(status) {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        val padding = ImageLoader.dpToPx(16)
        column.setPadding(padding, padding, padding, padding)
        when (status) {
            Status.LOADING -> {
                column.addView(ProgressBar(context))
                column.addView(text(R.id.state_loading_desc, context.getString(R.string.dialog_loading_hint)))
            }
            Status.EMPTY -> {
                column.addView(image(R.id.state_empty_image, R.drawable.img_page_empty))
                column.addView(text(R.id.state_empty_desc, context.getString(R.string.view_status_empty)))
            }
            else -> {
                column.addView(image(R.id.state_error_image, R.drawable.ic_empty_common))
                column.addView(text(R.id.state_error_desc, ""))
                val retry = text(R.id.state_error_retry, context.getString(R.string.state_view_retry))
                retry.setPadding(padding, padding / 2, padding, padding / 2)
                retry.setBackgroundResource(android.R.drawable.btn_default)
                column.addView(retry)
            }
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        column
    }

    private fun text(id: Int, text: CharSequence): TextView = TextView(context).also {
        it.id = id
        it.text = text
        it.gravity = Gravity.CENTER
    }

    private fun image(id: Int, resId: Int): ImageView = ImageView(context).also {
        it.id = id
        it.setImageResource(resId)
    }
}
