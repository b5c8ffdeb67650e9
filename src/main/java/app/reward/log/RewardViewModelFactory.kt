/*
 * Builds the reward log view model from the app provider's user repository, as the fragment's lazy
 * initializer.
 */
package app.reward.log

import app.injection.AppProvider

object RewardViewModelFactory : () -> RewardLogViewModel {
    override fun invoke(): RewardLogViewModel {
        return RewardLogViewModel(AppProvider.mProviderImpl.userRepository())
    }
}
