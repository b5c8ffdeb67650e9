package app.banner

import app.dialog.recommend.PurchaseWithBanner
import app.state.PageState
import app.util.ToastUtils
import io.reactivex.functions.Consumer

class PurchaseErrorHandler(private val presenter: ChannelBannerPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Report the failure, then fall back to an empty product list without a banner
        presenter.pageStateSubject.onNext(PageState.Error(
                ToastUtils.toApiError(t).code,
                ToastUtils.toApiError(t).desc
        ))
        // Emitting an empty list replaces whatever product list the behavior subject held, so
        // observers never keep a stale one.
        presenter.purchaseSubject.onNext(PurchaseWithBanner(emptyList(), null))
    }

}
