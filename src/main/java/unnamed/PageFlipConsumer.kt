/*
 * Handles ReaderActivity clicks: branch 0 flips the page view between 0 and 180 degrees, relabels
 * the sort text and reverses the adapter data, and branch 1 calls observeViewModel.
 */
package unnamed

import com.dalnetec.i18n.app.R
import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer
import java.util.Collections

class PageFlipConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: T) {
    t as Unit
    when (branch) {
      0 -> with(target as ReaderActivity) {
        // The pivot sits at the centre so the flip turns in place; a view 1080 pixels wide gets
        // pivotX 540.
        pageView.pivotX = (pageView.width / 2).toFloat()
        pageView.pivotY = (pageView.height / 2).toFloat()
        if (pageView.rotation == 180f) {
          sortTextView.text = getString(R.string.reverse)
          pageView.rotation = 0f
        } else {
          sortTextView.text = getString(R.string.positive)
          pageView.rotation = 180f
        }
        adapter.run {
          Collections.reverse(data)
          notifyDataSetChanged()
        }
      }
      1 -> (target as ReaderActivity).observeViewModel()
      else -> throw NullPointerException()
    }
  }
}
