/*
 * Opens the online customer service screen through Unicorn, labelling the consult source with the
 * app name.
 */
package accountcenter

import com.dalnetec.i18n.app.R
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

internal class OpenOnlineService(private val owner: ProfileConsumer) : () -> Unit {
    override fun invoke() {
        // The app name string fills both the title and the source fields of the consult source.
        val context = ConsultSource(owner.presenter.getString(R.string.app_name),
            owner.presenter.getString(R.string.app_name), "test")
        // Needs an activity, not just a context, so the presenter must be attached to one.
        Unicorn.openServiceActivity(owner.presenter.requireActivity(),
            owner.presenter.getString(R.string.title_online), context)
    }
}
