/*
 * Delivers ContentItem events to a ReaderActivity. Kind 0 binds the item's target to the reader's
 * statusLayout, and kind 1 hands the item to onContentLoaded. Any other kind throws
 * NullPointerException.
 */
package unnamed

import app.reader.util.ContentItem
import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer

class ReaderEventConsumer<T>(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Any> {
    override fun accept(result: Any) {
        when (kind) {
            0 -> {
                val item = result as ContentItem
                val reader = owner as ReaderActivity
                item.target.bind(reader.statusLayout)
                return
            }
            1 -> {
                val item = result as ContentItem
                val reader = owner as ReaderActivity
                reader.onContentLoaded(item)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
