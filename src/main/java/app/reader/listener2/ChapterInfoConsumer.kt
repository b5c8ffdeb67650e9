package app.reader.listener2

import app.reader.util.ComponentResource
import com.zalratec.view.ReaderActivity
import i.b.d.d_2

class ChapterInfoConsumer(private val activity: ReaderActivity) : d_2<Any> {
  override fun accept(t: Any) {
    // Expects a ComponentResource. Any other type throws ClassCastException.
    activity.handleResource(t as ComponentResource)
  }
}
