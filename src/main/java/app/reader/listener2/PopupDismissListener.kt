/*
 * When a popup closes while the activity reports it is animating, hides the system UI on the
 * window's decor view.
 */
package app.reader.listener2

import android.widget.PopupWindow
import app.util.ToastUtils
import com.zalratec.view.ReaderActivity

class PopupDismissListener(private val activity: ReaderActivity) : PopupWindow.OnDismissListener {
  override fun onDismiss() {
    if (activity.isAnimating()) {
      val decorView = activity.window.decorView
      ToastUtils.hideSystemUi(decorView)
    }
  }
}
