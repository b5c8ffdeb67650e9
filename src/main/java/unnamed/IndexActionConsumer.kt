package unnamed

import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer
import java.util.Collections

/**
 * Clicks in the reader's catalog drawer. Kind 0 reverses the chapter order, kind 1 opens the
 * download dialog.
 */
class IndexActionConsumer(private val kind: Int, private val activity: ReaderActivity) : Consumer<Unit> {
    override fun accept(t: Unit) {
        when (kind) {
            0 -> {
                Collections.reverse(activity.adapter.items)
                activity.adapter.notifyDataSetChanged()
                activity.sortImageView.rotation = (activity.sortImageView.rotation + 180f) % 360f
            }
            1 -> activity.showDownloadDialog()
        }
    }
}
