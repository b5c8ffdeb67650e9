/*
 * Opens the reward log screen through its launcher, using the presenter's context.
 */
package accountcenter

import com.norleren.comic.app.component.accountcenter.rewardlog.ReWardLogActivity

internal class OpenRewardLog(private val owner: NoticeConsumer) : () -> Unit {
    override fun invoke() {
        // Needs the presenter to be attached, since requireContext throws otherwise.
        ReWardLogActivity.LAUNCHER.start(owner.presenter.requireContext())
    }
}
