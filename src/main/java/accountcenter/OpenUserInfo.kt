/*
 * Opens the user info screen, using the context of the owner's presenter.
 */
package accountcenter

import com.norleren.comic.app.component.accountcenter.userinfo.UserInfoActivity

internal class OpenUserInfo(private val owner: SearchConsumer) : () -> Unit {
    override fun invoke() {
        // Needs the presenter to be attached, since requireContext throws otherwise.
        UserInfoActivity.start(owner.presenter.requireContext())
    }
}
