/*
 * Loads payment orders page by page from RecordRepository into a holder of Resource-wrapped
 * PurchaseDetail lists. loadPage attaches the success and error consumers as side effects,
 * subscribes, and keeps the subscription in the composite; loadFirstPage asks for page 0.
 */
package app.record

import app.model.PurchaseDetail
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.RecordRepository
import io.reactivex.disposables.CompositeDisposable

class PaymentOrderPresenter(
    private val recordRepository: RecordRepository
) : PresenterContract {

    //disposable
    private val disposables = CompositeDisposable()

    //查询结果列表
    val resultLiveData = StateHolder<Resource<List<PurchaseDetail>>>()

    fun loadPage(page: Int) {
        disposables.add(recordRepository.getPaymentOrderList(page)
            .doOnSuccess(PaymentOrderSuccessConsumer(this))
            .doOnError(PaymentOrderErrorConsumer(this))
            .subscribe())
    }

    override fun loadFirstPage() {
        loadPage(0)
    }

    override fun dispose() {
        // clear() rather than dispose() cancels running requests but leaves the composite usable,
        // so loadPage still works afterwards.
        disposables.clear()
    }
}
