/*
 * A callable that, on each call, finds the retry Button by id in the state view's status layout.
 */
package app.widget

import android.widget.Button
import com.norleren.comic.app.widget.StateView
import com.dalnetec.i18n.app.R

class RetryButtonGetter(private val stateView: StateView):()->Button {
    override fun invoke(): Button {
        return stateView.statusLayout.findViewById(R.id.state_view_retry)
    }
}
