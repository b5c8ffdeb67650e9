package app.boutique

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Asks for the page after the rows already listed; itemCount is the running total of loaded rows.
 */
class LoadMoreListener(private val fragment: BoutiqueFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        fragment.mViewModel.loadBoutiques(fragment.itemCount)
    }
}
