/*
 * Supplies a new UserPresenter, built on the app-wide provider's user repository, each time it is
 * invoked.
 */
package app.core

import app.injection.AppProvider
import app.presenter.auth.UserPresenter

object NavigationModelFactory : () -> UserPresenter {
  override fun invoke(): UserPresenter {

    val factory = AppProvider.mProviderImpl

    return UserPresenter(factory.userRepository())
  }
}
