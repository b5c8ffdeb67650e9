/*
 * Drives the history list's selection bar in a HistoryFragment: branch 0 toggles select-all, and
 * branch 1 deletes the selected entries through the reading repository and then leaves selection
 * mode.
 */
package unnamed

import app.comic.data.ReadingRepository
import app.fiery.bookshelf.BookshelfFragment as BookShelfFragment
import app.ui.tabs.status.HistoryFragment
import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import io.reactivex.functions.Consumer

class DeleteSelectionConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: T) {
    t as Unit
    when (branch) {
      0 -> with(target as HistoryFragment) {
        // The checkbox state decides the toggle: a checked box is cleared along with the adapter's
        // selection, and an unchecked one selects every row.
        getSelectAllCheckBox().let {
          if (it.isChecked) {
            it.isChecked = false
            adapter.clearSelection()
          } else {
            it.isChecked = true
            adapter.selectAll()
          }
        }
      }
      1 -> with(target as HistoryFragment) {
        val ids = adapter.selectedIds()
        if (ids.isEmpty()) {
          ToastUtils.showToast(context, getString(R.string.hint_delete_data))
        } else {
          val model = viewModel
          // The subscription is kept in the view model's disposables rather than dropped.
          val disposable = (model.shelfRepository as ReadingRepository).deleteHistory(ids).subscribe()
          model.disposables.add(disposable)
          adapter.clearSelection()
          // Selection mode is exited only when this fragment sits inside a BookShelfFragment.
          val parent = parentFragment
          if (parent is BookShelfFragment) parent.exitSelectionMode()
        }
      }
      else -> throw NullPointerException()
    }
  }
}
