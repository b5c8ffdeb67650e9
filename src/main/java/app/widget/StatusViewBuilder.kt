package app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R

/**
 * Each setter returns this so calls can be chained.
 */
class StatusViewBuilder(private val view: NewStatusLayout) {
    /**
     * image is a drawable resource id.
     */
    fun showEmpty(image: Int, desc: String): StatusViewBuilder {
        (view.getStatusView(NewStatusLayout.Status.EMPTY, R.id.state_empty_desc) as TextView).text = desc
        (view.getStatusView(NewStatusLayout.Status.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(image)
        return this
    }

    /**
     * The error state always shows the common empty image; only the text and retry action vary.
     */
    fun showError(desc: String, retryListener: View.OnClickListener): StatusViewBuilder {
        (view.getStatusView(NewStatusLayout.Status.ERROR, R.id.state_error_desc) as TextView).text = desc
        (view.getStatusView(NewStatusLayout.Status.ERROR, R.id.state_error_image) as ImageView).setImageResource(R.drawable.ic_empty_common)
        (view.getStatusView(NewStatusLayout.Status.ERROR, R.id.state_error_retry) as TextView).setOnClickListener(retryListener)
        return this
    }

    /** The status layout itself, for the callers' showContent, showEmpty, showError and showLoading. */
    val layout: NewStatusLayout get() = view

    /** showEmpty with the text first, as the record and ranking pages call it. */
    fun setEmptyView(desc: String, image: Int): StatusViewBuilder = showEmpty(image, desc)

    fun setEmpty(desc: String, image: Int): StatusViewBuilder = showEmpty(image, desc)

    /** showError under the name the record and ranking pages call it by. */
    fun setErrorView(desc: String, retryListener: View.OnClickListener): StatusViewBuilder = showError(desc, retryListener)

    /** Hides the error view behind the loading state while a retry runs. */
    fun showHideLayout() = layout.showLoading()

    fun showContent() = layout.showContent()

}
