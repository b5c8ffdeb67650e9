/*
 * Removes the given ids through the dialog's mViewModel, shows a toast with the remove hint
 * followed by the book name, and only then closes the dialog.
 */
package app.dialog.bookinfo

import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import io.reactivex.functions.Consumer

class DeleteBookConsumer(private val dialog: BookInfoDialog) : Consumer<Set<Int>> {
    override fun accept(rids: Set<Int>) {
        dialog.mViewModel.removeBooks(rids)
        ToastUtils.showToast(
            dialog.requireContext(),
            dialog.getString(R.string.shelf_remove_book_hint) + dialog.mBook.name
        )
        dialog.dismiss()
    }
}
