/*
 * Opens the reading log screen, using the context of the owner's presenter.
 */
package accountcenter

import com.norleren.comic.app.component.readlog.ReadLogActivity

internal class OpenReadLog(private val owner: CategoryConsumer) : () -> Unit {
    override fun invoke() {
        // Needs the presenter to be attached, since requireContext throws otherwise.
        ReadLogActivity.launch(owner.presenter.requireContext())
    }
}
