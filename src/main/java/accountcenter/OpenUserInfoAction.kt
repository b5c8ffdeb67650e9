/*
 * When invoked, opens UserInfoActivity with the context from the UserRefreshConsumer's presenter.
 */
package accountcenter

import com.norleren.comic.app.component.accountcenter.userinfo.UserInfoActivity

class OpenUserInfoAction (private val owner: UserRefreshConsumer): () -> Unit {
    override fun invoke() {
        UserInfoActivity.start(owner.presenter.requireContext())
    }
}
