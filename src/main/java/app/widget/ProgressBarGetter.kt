/*
 * A callable that finds the ContentLoadingProgressBar by id in the state view's status layout each
 * time it is invoked.
 */
package app.widget

import androidx.core.widget.ContentLoadingProgressBar
import com.norleren.comic.app.widget.StateView
import com.dalnetec.i18n.app.R

class ProgressBarGetter(private val stateView: StateView):()->ContentLoadingProgressBar {
    override fun invoke(): ContentLoadingProgressBar {
        return stateView.statusLayout.findViewById(R.id.state_view_progress)
    }
}
