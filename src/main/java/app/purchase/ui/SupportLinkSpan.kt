/*
 * A clickable span in the purchase footer text. When tapped, it opens the Unicorn SDK's customer
 * service screen over the fragment's activity, titled with the title_online string. The consult
 * source passes the app name as both of its first two values.
 */
package app.purchase.ui

import android.view.View
import app.adapter.ColoredClickableSpan
import com.dalnetec.i18n.app.R
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

class SupportLinkSpan(
    private val fragment: PurchaseListFragment,
    linkColor: Int,
    rgb: Int,
    backgroundColor: Int,
    value: Boolean
) :
    ColoredClickableSpan(
        rgb,
        backgroundColor, value
    ) {
    /**
     * requireActivity throws IllegalStateException if the fragment is no longer attached when the
     * span is tapped.
     */
    override fun onClick(view: View) {
        val consultSource = ConsultSource(
            fragment.getString(R.string.app_name),
            fragment.getString(R.string.app_name),
            "test"
        )
        Unicorn.openServiceActivity(
            fragment.requireActivity(),
            fragment.getString(R.string.title_online),
            consultSource
        )
    }
}
