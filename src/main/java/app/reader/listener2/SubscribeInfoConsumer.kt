package app.reader.listener2

import app.model.ReadingHistory
import com.zalratec.view.ReaderActivity
import i.b.d.d_2

class SubscribeInfoConsumer(private val activity: ReaderActivity) : d_2<Any> {
    override fun accept(t: Any) {
        // Expects a ReadingHistory. Any other type throws ClassCastException.
        activity.bindBook(t as ReadingHistory)
    }
}
