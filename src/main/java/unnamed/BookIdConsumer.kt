package unnamed

import app.dialog.bookinfo.BookInfoDialog
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import io.reactivex.functions.Consumer

class BookIdConsumer(val kind: Int, val owner: Any) : Consumer<Int> {
    /**
     * Kind 1 needs a non-null id. Kind 0 ignores the id and only dismisses the dialog.
     */
    override fun accept(it: Int?) {
        when (kind) {

            1 -> {
                var dialog = owner as BookInfoDialog

                // State 3 opens the comic detail page, anything else the novel detail page
                if (dialog.state == 3) {
                    // The context is read before dismiss, because requireContext throws once the
                    // dialog is no longer attached.
                    val context = dialog.requireContext()
                    BookDetailActivity.start(context, it!!)
                } else {
                    val context = dialog.requireContext()
                    NovelDetailActivity.start(context, it!!)
                }

                dialog.dismiss()
            }
            0 -> {

                var dialog = owner as BookInfoDialog
                dialog.dismiss()

            }
            else -> throw NullPointerException()
        }
    }

}
