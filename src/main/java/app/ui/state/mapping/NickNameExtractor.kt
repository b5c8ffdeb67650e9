/*
 * Turns each submit click into the current text of the fragment's nickname edit field, read at
 * click time.
 */
package app.ui.state.mapping

import android.widget.EditText

class NickNameExtractor(private val fragment: UpdateNickFragment) : io.reactivex.functions.Function<Unit, String> {
    override fun apply(it: Unit): String {
        val edit = fragment.requireView().findViewById<EditText>(app.main.ViewIds.update_nick_submit_edit)
            return edit.text.toString()
    }
}
