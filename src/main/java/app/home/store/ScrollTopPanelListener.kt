/*
 * Runs two steps on each scroll. First it clears the fragment's autoRefresh flag once the last
 * visible item is the final adapter item. Then it applies the same top panel fading as
 * ScrollColorListener, reading the colors with requireContext.
 */
package app.home.store

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dalnetec.i18n.app.R

class ScrollTopPanelListener(val fragment: NovelStoreFragment) :
    RecyclerView.OnScrollListener() {

    /**
     * Shows background gradient of the toolbar according to scroll position
     */
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        if (fragment.autoRefresh) {
            val lm =
                (recyclerView.layoutManager as VirtualLayoutManager?)!!
            val lastVisibleItem = lm.findLastVisibleItemPosition()
            val totalItemCount = recyclerView.adapter!!.itemCount
            // lastVisibleItem > 0 keeps an empty or single-item list, where the last visible
            // position is -1 or 0, from clearing the flag; with 20 items, position 19 clears it.
            if (lastVisibleItem > 0 && lastVisibleItem >= totalItemCount - 1) {
                fragment.autoRefresh = false
            }
        }
        val layoutManager = fragment.layoutManager
        val view = layoutManager.findViewByPosition(0)
        val toolbarHeight = ImageLoader.dpToPx(120)
        if (view != null && view.top >= -toolbarHeight) {
            // rate grows from 0 with the item at rest to about 1 at the 120 dp limit; beyond that
            // limit the else branch runs.
            val rate =
                Math.abs(view.y) / toolbarHeight
            val startColor = fragment.argbEvaluator.evaluate(
                rate, 0,
                ContextCompat.getColor(
                    fragment.requireContext(), R.color.top_panel_start_color
                )
            ) as Int
            val endColor = fragment.argbEvaluator.evaluate(
                rate, 0,
                ContextCompat.getColor(
                    fragment.requireContext(), R.color.top_panel_end_color
                )
            ) as Int
            fragment.applyGradient(startColor, endColor)
            fragment.reachedEnd = true
        } else {
            // reachedEnd is true only after a blended gradient, so the full colors are reapplied
            // once until the first item comes back into range.
            if (fragment.reachedEnd) {
                fragment.reachedEnd = false
                fragment.applyGradient(
                    ContextCompat.getColor(
                        fragment.requireContext(), R.color.top_panel_start_color
                    ),
                    ContextCompat.getColor(
                        fragment.requireContext(), R.color.top_panel_end_color
                    )
                )
            }
        }
    }
}
