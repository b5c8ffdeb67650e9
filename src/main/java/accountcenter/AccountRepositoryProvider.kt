/*
 * Builds a new AccountCenterViewModel over the app's user repository on each call; the fragment
 * uses it as its lazy initializer.
 */
package accountcenter

import app.injection.AppProvider
import com.norleren.comic.presentation.component.accountcenter.AccountCenterViewModel

object AccountRepositoryProvider : () -> AccountCenterViewModel {
    override fun invoke(): AccountCenterViewModel {
        val userRepository = AppProvider.mProviderImpl.getUserRepository()
        return AccountCenterViewModel(userRepository)
    }
}
