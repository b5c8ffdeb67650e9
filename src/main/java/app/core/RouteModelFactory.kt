/*
 * When used as a lazy initializer, each invocation builds a fresh UserPresenter over the
 * provider's user repository.
 */
package app.core

import app.injection.AppProvider
import app.presenter.auth.UserPresenter

object RouteModelFactory : () -> UserPresenter {
  override fun invoke(): UserPresenter {

    val factory = AppProvider.mProviderImpl

    return UserPresenter(factory.userRepository())

  }
}
