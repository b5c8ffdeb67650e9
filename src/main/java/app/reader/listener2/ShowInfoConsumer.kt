package app.reader.listener2

import app.state.ViewState
import com.zalratec.view.ReaderActivity
import i.b.d.d_2

class ShowInfoConsumer(
  private val activity: ReaderActivity
) : d_2<Any> {
  override fun accept(t: Any) {
    // Expects a ViewState. Any other type throws ClassCastException.
    activity.handlePageState(t as ViewState)
  }
}
