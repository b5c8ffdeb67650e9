/*
 * A callable that inflates a fresh state layout with no parent on every call and casts its root to
 * ConstraintLayout.
 */
package app.widget

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnetec.i18n.app.R

class StateLayoutInflater(private val context: Context):()->ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        return View.inflate(context, R.layout.widget_layout_state, null)as ConstraintLayout
    }
}
