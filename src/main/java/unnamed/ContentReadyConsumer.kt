package unnamed

import app.reader.util.ContentItem
import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer

/**
 * A loaded chapter on its way to the page view. Kind 0 prepares the chapter text (splitting and
 * script conversion) off the main thread; kind 1, on the main thread, hands it to the reader.
 */
class ContentReadyConsumer(private val kind: Int, private val activity: ReaderActivity) : Consumer<ContentItem> {
    override fun accept(item: ContentItem) {
        when (kind) {
            0 -> item.chapterItem.loadText(activity.layout)
            1 -> activity.handleContent(item)
        }
    }
}
