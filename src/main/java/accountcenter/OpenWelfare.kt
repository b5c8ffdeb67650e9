/*
 * Opens the welfare screen, using the context of the owner's presenter.
 */
package accountcenter

import com.norleren.comic.app.component.welfare.WelfareActivity

internal class OpenWelfare(private val owner: ShelfRefreshConsumer) : () -> Unit {
    override fun invoke() {
        // Needs the presenter to be attached, since requireContext throws otherwise.
        WelfareActivity.start(owner.presenter.requireContext())
    }
}
