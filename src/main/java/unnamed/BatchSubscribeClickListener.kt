/*
 * Handles clicks for a BatchSubscribeFragment, chosen by kind. Kind 0 dismisses the fragment. Kind
 * 1 either opens the payment screen or starts a batch subscription. That subscription takes a
 * count from the adapter's selected item and shows a LoadingDialog kept in countData. It then
 * builds chapter ids from the view model and subscribes through the view model's factory, sending
 * errors to BatchIdsErrorConsumer and completion to RefreshRunnable. Any other kind throws
 * NullPointerException.
 */
package unnamed

import android.view.View
import app.model.User
import app.dialog.LoadingDialog
import app.reader.batch.BatchIdsErrorConsumer
import app.reader.batch.RefreshRunnable
import com.norleren.comic.app.payment.PayActivity
import com.dalnetec.i18n.app.R
import com.zalratec.subscribe.BatchSubscribeFragment

class BatchSubscribeClickListener(val kind: Int, val owner: Any) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (kind) {

            1 -> {
                var fragment = owner as BatchSubscribeFragment
                // While subscribing is true, the click opens PayActivity with request code 100
                // instead of subscribing again.
                if (fragment.subscribing) {
                    fragment.startActivityForResult(PayActivity.createIntent(fragment.requireContext(), false), 100, null)
                } else {

               var adapter = fragment.adapter
                    var item = adapter.getItem(fragment.adapter.selectedPosition)

                    val selectedItem = item
                    // A null item leaves the click without effect, so no loading dialog appears.
                    if (selectedItem != null) {
                        // Any earlier loading dialog is dismissed before countData is replaced, so
                        // the old one is not left showing.
                        fragment.countData?.dismiss()
                        fragment.countData = LoadingDialog(fragment.requireContext())
                        fragment.countData?.message = fragment.getString(R.string.loading_text_batch_subscribe)
                        fragment.countData?.setCanceledOnTouchOutside(false)
                        fragment.countData?.show()
                        // Subscribe the first `count` available chapters
                        val viewModel = fragment.viewModel
                        val count = selectedItem.count
                        val list = viewModel.availableChapterIds.value ?: emptyList()
                        // count is capped at the number of available ids. For example, with 10
                        // ids and count 5, ids holds the first five. A null value counts as empty.
                        val ids = list.subList(0, minOf(count, list.size)).toIntArray()
                        // blockingFirst holds the click thread until the user repository emits a
                        // user.
                        val disposable = viewModel.factory.subscribeChapters(
                            (viewModel.repo.getUser().blockingFirst() as User).id,
                            viewModel.bookId,
                            ids,
                            1
                        ).doOnError(BatchIdsErrorConsumer(viewModel)).doOnComplete(RefreshRunnable(viewModel, ids)).subscribe()
                        // Keeping the disposable in the view model ties the subscription to the
                        // view model's disposables rather than to this listener.
                        viewModel.disposables.add(disposable)
                    }
                }
            }
            0 -> {
                (owner as BatchSubscribeFragment).dismiss()
            }
            else -> throw NullPointerException()
        }
    }


}
