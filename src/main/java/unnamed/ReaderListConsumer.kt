/*
 * Reacts to a list emitted for DownloadChoiceDialog, chosen by kind. Kind 0 ignores the list and
 * updates the view model's selection from the dialog's chapter id. Kind 1 moves to the choice
 * step. Kind 2 casts the list to BookSummary2 and passes it to confirmOtherBookDownload, so it
 * needs a non-null list.
 */
package unnamed

import app.download.ui.DownloadChoiceDialog
import app.model.BookSummary2
import io.reactivex.functions.Consumer

class ReaderListConsumer(val kind: Int, val owner: Any) : Consumer<List<*>> {
    override fun accept(list: List<*>?) {
        when (kind){
            0 -> {
                val dialog = owner as DownloadChoiceDialog
                dialog.mViewModel.updateSelection(DownloadChoiceDialog.getChapterId(dialog))
            }
            1 -> {
                val dialog = owner as DownloadChoiceDialog
                dialog.showChoiceStep()
            }
            2 -> {
                val dialog = owner as DownloadChoiceDialog
                dialog.confirmOtherBookDownload(list!! as List<BookSummary2>)
            }
            else -> throw NullPointerException()
        }
    }

}
