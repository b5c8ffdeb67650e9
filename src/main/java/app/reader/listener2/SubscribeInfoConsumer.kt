/*
 * Passes each emitted value to setupBook as a ReadingHistory; other types throw
 * ClassCastException.
 */
package app.reader.listener2

import app.model.ReadingHistory
import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer

class SubscribeInfoConsumer(private val activity: ReaderActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.setupBook(t as ReadingHistory)
    }
}
