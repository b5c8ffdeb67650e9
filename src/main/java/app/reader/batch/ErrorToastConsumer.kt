package app.reader.batch

import android.view.View
import app.common.res.util.ResourceUtils
import com.zalratec.subscribe.BatchSubscribeFragment
import common.util.ToastUtils
import io.reactivex.functions.Consumer

class ErrorToastConsumer<T> internal constructor(private val fragment: BatchSubscribeFragment) : Consumer<T> {
    override fun accept(result: T) {
        // The error arrives as a pair of error code and message
        result as Pair<*, *>
        // First must be a Number and second a String, or the cast throws before any toast.
        ToastUtils.show(fragment.requireContext(),
                ResourceUtils.formatMessage(fragment.requireContext(), (result.first as Number).toInt(), result.second as String))
        // Not reached if a cast above throws, so the status view stays visible.
        fragment.statusViewOf.visibility = View.GONE
    }
}
