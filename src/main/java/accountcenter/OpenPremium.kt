/*
 * Opens the premium screen, using the context of the owner's presenter.
 */
package accountcenter

import com.norleren.comic.app.component.accountcenter.premium.PremiumActivity

internal class OpenPremium(private val owner: StoreConsumer) : () -> Unit {
    override fun invoke() {
        // Needs the presenter to be attached, since requireContext throws otherwise.
        PremiumActivity.start(owner.presenter.requireContext())
    }
}
