/*
 * Builds the read-log view model around the app-wide record repository, for lazy creation.
 */
package app.readlog.view

import app.injection.AppProvider

internal object PresenterFactory : () -> ReadLogViewModel {
    override fun invoke(): ReadLogViewModel {
        return ReadLogViewModel(AppProvider.mProviderImpl.recordRepository)
    }
}
