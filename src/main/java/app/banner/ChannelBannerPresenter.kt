/*
 * Loads the channel's join_discount products and exposes them as a banner model that a view can
 * observe. loadBanner maps the repository result with PurchaseWithBannerMapper into
 * purchaseSubject, a BehaviorSubject that replays the latest value to late subscribers. On
 * failure, PurchaseErrorHandler runs before the stack trace is printed, and each subscription is
 * kept in disposables.
 */
package app.banner

import app.comic.data.PurchaseWithBannerMapper
import app.model.PurchaseProduct
import app.dialog.recommend.PurchaseWithBanner
import app.comic.data.PaymentRepository
import app.presenter.PresenterContract
import app.state.PageState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ChannelBannerPresenter(private val channel: String,
                             private val repo: PaymentRepository) : PresenterContract {

    val disposables = CompositeDisposable()
    val purchaseSubject: BehaviorSubject<PurchaseWithBanner<PurchaseProduct>> = BehaviorSubject.create()
    var pageStateSubject: PublishSubject<PageState> = PublishSubject.create()

    fun loadBanner() {
        val disposable = repo.channelProductsByType(channel, "join_discount")
                .map(PurchaseWithBannerMapper)
                .doOnSubscribe(BannerLoadingAction(this))
                .doOnError(PurchaseErrorHandler(this))
                .subscribe(purchaseSubject::onNext, Throwable::printStackTrace)

        disposables.add(disposable)
    }
}
