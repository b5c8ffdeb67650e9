package app.reader.listener2

import app.novel.chapter.ReadLog
import com.zalratec.view.ReaderActivity
import i.b.d.d_2

class ChapterSubscribeConsumer(private val activity: ReaderActivity) : d_2<Any> {
  override fun accept(t: Any) {
    // Expects a ReadLog. Any other type throws ClassCastException.
    activity.showReadLog(t as ReadLog)
  }
}
