package app.purchase.ui

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.dalnetec.i18n.app.R

/**
 * Lifts the recharge screen's toolbar with a shadow once the product list is scrolled away from
 * its top, and drops it again back at the top.
 */
class PurchaseScrollListener(private val fragment: PurchaseListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val toolbar = fragment.view?.findViewById<Toolbar>(R.id.toolbar) ?: return
        toolbar.elevation = if (recyclerView.canScrollVertically(-1)) ImageLoader.dpToPx(4f) else 0f
    }
}
