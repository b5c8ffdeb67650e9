/*
 * Fades the top panel gradient as the list scrolls. While the first item is within 120 dp above
 * the top, both panel colors are blended from 0 toward their resource colors by how far it has
 * moved. Once the item is farther up, the full colors are applied a single time.
 */
package app.home.store

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import androidx.core.content.ContextCompat
import com.dalnetec.i18n.app.R

class ScrollColorListener(val fragment: NovelStoreFragment) :
    RecyclerView.OnScrollListener() {

    /**
     * Shows background gradient of the toolbar according to scroll position
     */
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        val view = fragment.layoutManager.findViewByPosition(0)
        val toolbarHeight = ImageLoader.dpToPx(120)
        if (view != null && view.top >= -toolbarHeight) {
            // Example: with the first item moved up 60 of its 120 dp, rate is 0.5, so each color
            // lies halfway between 0 and its resource color.
            val rate =
                Math.abs(view.y) / toolbarHeight
            val startColor = fragment.argbEvaluator.evaluate(
                rate, 0,
                ContextCompat.getColor(fragment.context!!, R.color.top_panel_start_color)
            ) as Int
            val endColor = fragment.argbEvaluator.evaluate(
                rate, 0,
                ContextCompat.getColor(fragment.context!!, R.color.top_panel_end_color)
            ) as Int
            fragment.applyGradient(startColor, endColor)
            fragment.reachedEnd = true
        } else {
            if (fragment.reachedEnd) {
                fragment.reachedEnd = false
                fragment.applyGradient(
                    ContextCompat.getColor(fragment.context!!, R.color.top_panel_start_color),
                    ContextCompat.getColor(fragment.context!!, R.color.top_panel_end_color)
                )
            }
        }
    }
}
