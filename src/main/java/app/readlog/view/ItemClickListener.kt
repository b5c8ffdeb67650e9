/*
 * Opens a reader for a tapped read-log entry. It looks up the entry at the tapped position in the
 * fragment's adapter. It passes the entry's book and chapter ids to one of two reader activities,
 * and the entry's section id decides which one.
 */
package app.readlog.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.reader.ReaderActivity

internal class ItemClickListener(private val fragment: ReadLogFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps at a position with no item are ignored.
        fragment.mAdapter.getItem(position)?.let {
            val context = fragment.requireContext()
            val sectionId = it.sectionId
            val bookId = it.bookId
            val chapterId = it.chapterId
            // Section 3 opens ReaderActivity directly; every other section goes through the novel ReaderActivity.start with
            // false.
            if (sectionId == 3) ReaderActivity.start(context, bookId, chapterId)
            else {
                com.zalratec.view.ReaderActivity.start(context, bookId, chapterId, false)
            }
        }
    }
}
