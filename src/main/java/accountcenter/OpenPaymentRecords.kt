/*
 * Opens the payment records screen, using the context of the owner's presenter.
 */
package accountcenter

import com.norleren.comic.app.component.accountcenter.record.payment.PaymentActivity

internal class OpenPaymentRecords(private val owner: RankConsumer) : () -> Unit {
    override fun invoke() {
        // Needs the presenter to be attached, since requireContext throws otherwise.
        PaymentActivity.start(owner.presenter.requireContext())
    }
}
