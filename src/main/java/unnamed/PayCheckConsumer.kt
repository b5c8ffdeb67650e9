/*
 * Handles Unit click events for a DownloadChoiceDialog: branch 0 downloads the selection, or opens
 * PayActivity when canPaySufficient is false, branches 1 through 4 all show the submit button, and
 * branch 5 dismisses the dialog.
 */
package unnamed

import app.download.ui.DownloadChoiceDialog
import com.norleren.comic.app.payment.PayActivity
import io.reactivex.functions.Consumer

class PayCheckConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: T) {
    t as Unit
    when (branch) {
      0 -> with(target as DownloadChoiceDialog) {
        if (canPaySufficient) mViewModel.downloadSelected()
        else PayActivity.start(requireContext(), true)
      }
      in 1..4 -> with(target as DownloadChoiceDialog) {
        showSubmitButton()
      }
      5 -> with(target as DownloadChoiceDialog) {
        dismiss()
      }
      else -> throw NullPointerException()
    }
  }
}
