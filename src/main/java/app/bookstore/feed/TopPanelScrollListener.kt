/*
 * Ties the top panel gradient to scroll position, reading row 0 from the fragment's layout manager
 * and pushing colors through setTopPanelGradient; the fragment's loading flag marks that a blended
 * gradient is showing.
 */
package app.bookstore.feed

import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.util.ImageLoader
import com.dalnetec.i18n.app.R

import kotlin.math.abs

class TopPanelScrollListener(private val fragment: StoreFragment) : RecyclerView.OnScrollListener() {

    // Blends the top panel gradient from transparent to its full colors while the first
    // item scrolls within 120dp of the top; past that the full colors are restored once.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val topView = fragment.layoutManager.findViewByPosition(0)

        val offset = ImageLoader.dpToPx(120)

        // No view for position 0 means it has scrolled off, so only the restore branch can run.
        val isExpanding = topView != null && topView.top >= -offset
        if (isExpanding) {
            // If dpToPx(120) gives 240 and y is -60, fraction is 0.25, a quarter of the way from
            // transparent.
            val fraction = abs(topView!!.y) / offset
            val startColor = fragment.colorEvaluator.evaluate(fraction, Color.TRANSPARENT, ContextCompat.getColor(fragment.context!!, R.color.top_panel_start_color)) as Int
            val endColor = fragment.colorEvaluator.evaluate(fraction, Color.TRANSPARENT, ContextCompat.getColor(fragment.context!!, R.color.top_panel_end_color)) as Int
            fragment.setTopPanelGradient(startColor, endColor)
            fragment.loading = true
        } else if (fragment.loading == true) {
            // Cleared first so later scrolls beyond the range skip the restore.
            fragment.loading = false
            val startColor = ContextCompat.getColor(fragment.context!!, R.color.top_panel_start_color)
            val endColor = ContextCompat.getColor(fragment.context!!, R.color.top_panel_end_color)
            fragment.setTopPanelGradient(startColor, endColor)
        }
    }
}
