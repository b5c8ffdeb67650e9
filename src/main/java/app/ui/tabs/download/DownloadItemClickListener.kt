/*
 * Routes a tap on a download row: while the selection bar is visible the tap toggles that row's
 * selection, otherwise it opens DownloadManagerActivity for the row.
 */
package app.ui.tabs.download

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.download.DownloadManagerActivity

internal class DownloadItemClickListener(private val fragment: DownloadFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (fragment.selectGroup.visibility == View.VISIBLE) {
            fragment.adapter.toggleSelection(i)
        } else {
            // The adapter's Long item id, narrowed to Int, identifies the book.
            DownloadManagerActivity.launch(
                fragment.requireContext(),
                adapter.getItemId(i).toInt()
            )
        }
    }
}
