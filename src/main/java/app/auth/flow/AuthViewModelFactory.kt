/*
 * Builds the fragment's LoginPresenter from the shared auth repository and AppConfig.getAppDir for
 * the fragment's context, so the fragment must be attached.
 */
package app.auth.flow

import config.AppConfig
import app.search.rx.LoginPresenter
import app.injection.AppProvider

class AuthViewModelFactory(private val fragment: SignInFragment) : () -> LoginPresenter {
    override fun invoke(): LoginPresenter {
        val repository = AppProvider.mProviderImpl.mAuthRepository
        val installId = AppConfig.getAppDir(fragment.requireContext())
        return LoginPresenter(repository, installId)
    }
}
