/*
 * Passes each emitted value to the activity's handleResource; values that are not a
 * ComponentResource throw ClassCastException.
 */
package app.reader.listener2

import app.reader.util.ComponentResource
import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer

class ChapterInfoConsumer(private val activity: ReaderActivity) : Consumer<Any> {
  override fun accept(t: Any) {
    activity.handleResource(t as ComponentResource<Boolean>)
  }
}
