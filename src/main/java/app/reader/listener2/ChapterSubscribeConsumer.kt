/*
 * Shows each emitted ReadLog through the activity; any other value type throws ClassCastException.
 */
package app.reader.listener2

import app.novel.chapter.ReadLog
import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer

class ChapterSubscribeConsumer(private val activity: ReaderActivity) : Consumer<Any> {
  override fun accept(t: Any) {
    activity.showReadLog(t as ReadLog)
  }
}
