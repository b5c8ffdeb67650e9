/*
 * Routes a tap on a history row. In select mode it toggles the row's selection. Otherwise it opens
 * a reader the same way the continue button does, chosen by the book's maxPrice.
 */
package app.ui.tabs.status

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.domain.model.BookAndExt

internal class HistoryItemClickListener(private val fragment: HistoryFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (fragment.selectGroup.visibility == View.VISIBLE) {
            fragment.adapter.toggleSelection(i)
        } else {
            val book = adapter.getItem(i) as BookAndExt
            // A maxPrice of 3 opens the com.norleren ReaderActivity with -1; any other value uses
            // com.zalratec.view.ReaderActivity with 0 and false.
            if (book.book.maxPrice == 3) {
                ReaderActivity.start(
                    fragment.requireContext(),
                    adapter.getItemId(i).toInt(), -1
                )
            } else {
                com.zalratec.view.ReaderActivity.start(
                    fragment.requireContext(),
                    adapter.getItemId(i).toInt(), 0, false
                )
            }
        }
    }
}
