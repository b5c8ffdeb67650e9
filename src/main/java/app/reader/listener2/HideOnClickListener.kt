/*
 * Hides the clicked view entirely, freeing its layout space, whatever view it is attached to.
 */
package app.reader.listener2

import android.view.View

object HideOnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.visibility = View.GONE
    }
}
