/*
 * Passes a click on the sensitive read button to the adapter's check listener, with the auto
 * checkbox state; does nothing when no listener is set.
 */
package app.reader.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SensitiveClickListener(
    private val adapter: ComicAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = adapter.checkListener
        if (null != listener) {
            listener.onItemChecked(v, (holder as ComicAdapter.SensitiveViewHolder).autoCheckBox.isChecked)
        }
    }
}
