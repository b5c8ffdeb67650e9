package app.banner

import app.state.PageState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Reports the loading state when the product request is subscribed.
 */
class BannerLoadingAction(private val presenter: ChannelBannerPresenter) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.pageStateSubject.onNext(PageState.Loading)
    }
}
