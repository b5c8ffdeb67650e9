/*
 * Opens the message screen, using the context of the owner's presenter.
 */
package accountcenter

import com.norleren.comic.app.component.accountcenter.message.MessageActivity

internal class OpenMessages(private val owner: HistoryConsumer) : () -> Unit {
    override fun invoke() {
        // Needs the presenter to be attached, since requireContext throws otherwise.
        MessageActivity.start(owner.presenter.requireContext())
    }
}
