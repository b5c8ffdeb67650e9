/*
 * Builds a new ReaderPresenter per call, using the app provider's user repository.
 */
package app.novel.detail.binding

import app.injection.AppProvider

object ReaderPresenterFactory : () -> ReaderPresenter {
    override fun invoke(): ReaderPresenter {
        return ReaderPresenter(AppProvider.mProviderImpl.userRepository())
    }
}
