package app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norleren.comic.app.widget.NewStatusLayout
import com.dalnetec.i18n.app.R

/**
 * Each setter returns this so calls can be chained.
 */
class StatusViewBuilder(val layout: NewStatusLayout) {
    /**
     * image is a drawable resource id.
     */
    fun showEmpty(image: Int, desc: String): StatusViewBuilder {
        (layout.getStatusView(NewStatusLayout.Status.EMPTY, R.id.state_empty_desc) as TextView).text = desc
        (layout.getStatusView(NewStatusLayout.Status.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(image)
        return this
    }

    /**
     * The error state always shows the common empty image; only the text and retry action vary.
     */
    fun showError(desc: String, retryListener: View.OnClickListener): StatusViewBuilder {
        (layout.getStatusView(NewStatusLayout.Status.ERROR, R.id.state_error_desc) as TextView).text = desc
        (layout.getStatusView(NewStatusLayout.Status.ERROR, R.id.state_error_image) as ImageView).setImageResource(R.drawable.ic_empty_common)
        (layout.getStatusView(NewStatusLayout.Status.ERROR, R.id.state_error_retry) as TextView).setOnClickListener(retryListener)
        return this
    }

}
