/*
 * Handles taps on a history row's continue button, and its label decides the action. The
 * add-to-shelf label sends the row's book id to the shelf repository. Any other label opens a
 * reader for the book.
 */
package app.ui.tabs.status

import android.view.View
import android.widget.TextView
import app.comic.data.ReadingRepository
import app.presenter.bookshelf.EmptyAction
import app.text.StringHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.domain.model.BookAndExt
import com.dalnetec.i18n.app.R

internal class HistoryItemChildClickListener(private val fragment: HistoryFragment) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Taps on any other child view are ignored.
        if (view.id != R.id.book_item_continue) return

        val text = (view as TextView).text

        // Compared against the shelf_add string, so the action follows whatever text the adapter
        // put on the button.
        if (fragment.getString(R.string.shelf_add) == text) {
            println(
                StringHelper.newBuilderFrom("加入书架")
                    .append(fragment.adapter.getItemId(position).toInt())
                    .toString()
            )
            val viewModel = fragment.viewModel
            val bookId = fragment.adapter.getItemId(position).toInt()
            // EmptyAction discards the completion, and the disposable is kept in the view model's
            // set.
            viewModel.disposables.add(
                (viewModel.shelfRepository as ReadingRepository).addBookToBookshelf(bookId)
                    .subscribe(EmptyAction.INSTANCE)
            )
        } else {
            // The item is cast to BookAndExt, and a row holding any other type throws here.
            val book = fragment.adapter.getItem(position) as BookAndExt
            // Type 3 books open in ReaderActivity with -1. Every other type goes through
            // the novel ReaderActivity.start with 0 and false.
            if (book.book.maxPrice == 3) {
                ReaderActivity.start(
                    fragment.requireContext(),
                    fragment.adapter.getItemId(position).toInt(), -1
                )
            } else {
                com.zalratec.view.ReaderActivity.start(
                    fragment.requireContext(),
                    fragment.adapter.getItemId(position).toInt(), 0, false
                )
            }
        }
    }
}
