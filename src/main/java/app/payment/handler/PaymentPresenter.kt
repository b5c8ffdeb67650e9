/*
 * Holds the payment repository and the Rx subjects through which the handlers in this package push
 * orders, results, purchases and page state. createOrder asks the remote source for a new order,
 * saves it with PaymentOrderSaver, maps it with PaymentOrderMapper and routes success and failure
 * to dedicated consumers.
 */
package app.payment.handler

import app.comic.data.PaymentOrderMapper
import app.comic.data.PaymentOrderSaver
import app.comic.data.PaymentRepository
import app.model.PaymentOrder
import app.model.PaymentResult
import app.presenter.PresenterContract
import app.repository.AsyncRepository
import app.state.PageState
import com.android.billingclient.api.Purchase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PaymentPresenter(repo: AsyncRepository) : PresenterContract {
    val repo = repo
    /**
     * Subscriptions started here and by handlers such as PurchaseListConsumer are collected here
     * so they can be disposed together.
     */
    val disposables = CompositeDisposable()
    @JvmField val orderSubject: BehaviorSubject<PaymentOrder> = BehaviorSubject.create<PaymentOrder>()
    @JvmField val resultSubject: BehaviorSubject<PaymentResult> = BehaviorSubject.create<PaymentResult>()
    /**
     * As a PublishSubject it gives subscribers only the states emitted after they subscribe,
     * unlike the BehaviorSubjects, which replay their latest value.
     */
    val stateSubject: PublishSubject<PageState> = PublishSubject.create<PageState>()
    val purchasesSubject: PublishSubject<List<Purchase>> = PublishSubject.create<List<Purchase>>()
    val pendingOrdersSubject: PublishSubject<List<PaymentOrder>> = PublishSubject.create<List<PaymentOrder>>()
    val currentOrderSubject: BehaviorSubject<PaymentOrder> = BehaviorSubject.create<PaymentOrder>()

    fun createOrder(skuId: String, orderType: Int, channel: String) {
        val repository = repo as PaymentRepository
        val order = repository.provider.remote().createOrder(skuId, channel, orderType)
            .doOnSuccess(PaymentOrderSaver(repository, orderType))
            .map(PaymentOrderMapper)
        disposables.add(
            order.doOnSuccess(CreateOrderSuccessConsumer(this))
                .doOnError(CreateOrderErrorConsumer(this))
                .subscribe()
        )
    }
}
