/*
 * Opens the payment screen with its flag set to false, using the presenter's context.
 */
package accountcenter

import com.norleren.comic.app.payment.PayActivity

internal class OpenPayPage(private val owner: CommentConsumer) : () -> Unit {
    override fun invoke() {
        PayActivity.start(owner.presenter.requireContext(), false)
    }
}
