/*
 * Acts on a ShelfFragment when a Unit event arrives, with kind choosing the action, and kinds
 * other than 0 and 1 throw NullPointerException. Kind 0 toggles select-all. Kind 1 deletes the
 * selected books through the view model, schedules a bookshelf sync, clears the selection and
 * makes a parent BookShelfFragment leave selection mode.
 */
package unnamed

import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import app.fiery.bookshelf.BookshelfFragment as BookShelfFragment
import app.fiery.bookshelf.shelf.ShelfFragment
import app.job.scheduleBookshelfSync
import io.reactivex.functions.Consumer

class BookShelfActionConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            val selectedIds = (owner as ShelfFragment).getAdapter().selectedIds()
            // With nothing selected, only a hint toast appears and nothing is removed or synced.
            if (selectedIds.isEmpty()) {
                ToastUtils.showToast(owner.context, owner.getString(R.string.hint_delete_data))
                return
            }
            owner.getViewModel().removeBooks(selectedIds)
            scheduleBookshelfSync()
            owner.getAdapter().clearSelection()
            val parent = owner.parentFragment
            if (parent is BookShelfFragment) {
                parent.exitSelectionMode()
            }
            return
        }
        val checkBox = (owner as ShelfFragment).getSelectAllCheckBox()
        // The checkbox's current state picks the direction: checked clears the selection,
        // unchecked selects everything.
        if (checkBox.isChecked) {
            checkBox.isChecked = false
            owner.getAdapter().clearSelection()
            return
        }
        checkBox.isChecked = true
        owner.getAdapter().selectAll()
    }
}
