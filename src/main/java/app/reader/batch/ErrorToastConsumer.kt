/*
 * Shows a failure toast for the batch-subscribe fragment by turning each emitted code-and-message
 * pair into a ViewState.Failure text, then hides its status view.
 */
package app.reader.batch

import android.view.View
import app.state.ViewState
import core.error.ErrorMessages
import com.zalratec.subscribe.BatchSubscribeFragment
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class ErrorToastConsumer<T> internal constructor(private val fragment: BatchSubscribeFragment) : Consumer<T> {
    override fun accept(result: T) {
        // The error arrives as a pair of error code and message
        result as Pair<*, *>
        ToastUtils.showToast(fragment.requireContext(),
                ErrorMessages.getMessage(fragment.requireContext(), ViewState.Failure((result.first as Number).toInt(), result.second as String)))
        fragment.statusView.visibility = View.GONE
    }
}
