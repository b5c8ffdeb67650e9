/*
 * A callable that, on each call, finds the image view by id inside the state view's status layout.
 */
package app.widget

import android.widget.ImageView
import com.norleren.comic.app.widget.StateView
import com.dalnetec.i18n.app.R

class ImageViewGetter(private val stateView: StateView): ()->ImageView {
    override fun invoke(): ImageView {
        return stateView.statusLayout.findViewById(R.id.state_view_image)
    }
}
