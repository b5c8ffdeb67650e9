/*
 * Forwards a click on a ComicAdapter item to the adapter's checkListener as onItemChecked with the
 * clicked view and false. Kinds 0 and 1 do the same thing. With no listener set, the click is
 * ignored, and other kinds throw NullPointerException.
 */
package unnamed

import android.view.View
import app.reader.listener.ComicAdapter

class PopupClickListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
               var adapter = owner as ComicAdapter
                var  listener = adapter.checkListener
                if (listener != null) {
                    // The clicked view must be non-null, because !! throws otherwise.
                    listener.onItemChecked(v!!, false)
                }
            }
            1 -> {
                var adapter = owner as ComicAdapter
                var  listener = adapter.checkListener
                if (listener != null) {
                    listener.onItemChecked(v!!, false)
                }
            }
            else -> throw NullPointerException()
        }
    }

}
