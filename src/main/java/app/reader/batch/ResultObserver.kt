/*
 * Forwards each emitted value to the fragment's bindBatchInfo, so a value that is not a
 * BatchSubscribeInfo makes the cast throw.
 */
package app.reader.batch

import app.model.BatchSubscribeInfo
import com.zalratec.subscribe.BatchSubscribeFragment
import io.reactivex.functions.Consumer

class ResultObserver<T> internal constructor(private val fragment: BatchSubscribeFragment) : Consumer<T> {
    override fun accept(result: T) {
        fragment.bindBatchInfo(result as BatchSubscribeInfo)
    }
}
