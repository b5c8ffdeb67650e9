/*
 * Supplies a new RewardAdapter and serves as the lazy initializer for the fragment's adapter.
 */
package app.reward.log

import com.norleren.comic.app.component.accountcenter.rewardlog.RewardAdapter

object RewardAdapterFactory : () -> RewardAdapter {
    override fun invoke(): RewardAdapter {
        return RewardAdapter()
    }
}
