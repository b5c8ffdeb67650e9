/*
 * Handles taps on the shelf grid. While the fragment's selection bar is visible, a tap toggles
 * that item's selection in the fragment's adapter. Otherwise the tapped BookAndExt is opened in
 * one of two reader screens, chosen by its maxPrice.
 */
package app.fiery.bookshelf.shelf

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.domain.model.BookAndExt

/**
 * 书架列表点击事件
 */
internal class ItemClickListener(private val fragment: ShelfFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The visibility of selectGroup is the only selection-mode flag here, so the bar must be
        // shown before taps select instead of open.
        if (fragment.selectGroup.visibility == View.VISIBLE) {
            fragment.getAdapter().toggleSelection(position)
        } else {
            // 进入详情
            val historyBook =
                adapter.getItem(position) as BookAndExt
            // Books of type 3 open straight in ReaderActivity at 0. Every other type goes through
            // ReaderActivity.start. Both use the adapter's item id narrowed to Int.
            if (historyBook.book.maxPrice == 3) {
                ReaderActivity.start(
                    fragment.requireContext(),
                    adapter.getItemId(position).toInt(),
                    0
                )
            } else {
                com.zalratec.view.ReaderActivity.start(
                    fragment.requireContext(),
                    adapter.getItemId(position).toInt(),
                    0,
                    false
                )
            }
        }

    }


}
