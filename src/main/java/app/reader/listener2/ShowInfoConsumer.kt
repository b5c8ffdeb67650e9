/*
 * Passes each emitted value to handlePageState as a ViewState; other types throw
 * ClassCastException.
 */
package app.reader.listener2

import app.state.ViewState
import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Consumer

class ShowInfoConsumer(
  private val activity: ReaderActivity
) : Consumer<Any> {
  override fun accept(t: Any) {
    activity.handlePageState(t as ViewState)
  }
}
