/*
 * Handles a successful batch subscription: closes the count dialog, toasts success, passes the
 * subscribed ids to the reader's view model, optionally reloads the chapter at the callback's
 * position, then dismisses the fragment.
 */
package app.reader.batch

import app.reader.listener2.BatchSubscribeCallback
import com.dalnetec.i18n.app.R
import com.zalratec.subscribe.BatchSubscribeFragment
import com.zalratec.view.ReaderActivity
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class SubscribeSuccessConsumer internal constructor(private val fragment: BatchSubscribeFragment) : Consumer<IntArray> {
    override fun accept(ids: IntArray) {
        fragment.countData?.dismiss()
        ToastUtils.showToast(fragment.requireContext(),
                fragment.getString(R.string.message_text_batch_subscribe_success))
        (fragment.callback as BatchSubscribeCallback?)?.run {
            activity.viewModel.addSelectedIds(ids)
            if (refresh) {
                activity.setLoading(true)
                activity.loadChapterById(position, true)
            }
        }
        fragment.dismiss()
    }
}
