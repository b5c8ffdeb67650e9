/*
 * A callable that, on each call, finds the hint TextView by id in the state view's status layout.
 */
package app.widget

import android.widget.TextView
import com.norleren.comic.app.widget.StateView
import com.dalnetec.i18n.app.R

class HintViewGetter(private val stateView: StateView):()->TextView {
    override fun invoke(): TextView {
        return stateView.statusLayout.findViewById(R.id.state_view_hint)
    }
}
