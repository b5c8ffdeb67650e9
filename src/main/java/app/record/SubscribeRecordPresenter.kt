/*
 * Loads subscription records by page into a holder of Resource-wrapped BookRecord lists. Each
 * subscription stays in the composite; failures pass through ErrorConsumer, which pushes the error
 * description into the same holder, and results go to SubscribeRecordConsumer. loadFirstPage asks
 * for page 0.
 */
package app.record

import app.model.BookRecord
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.RecordRepository
import io.reactivex.disposables.CompositeDisposable

class SubscribeRecordPresenter(
    private val recordRepository: RecordRepository
) : PresenterContract {

    //disposable
    private val disposables = CompositeDisposable()

    //查询结果列表
    val resultLiveData = StateHolder<Resource<List<BookRecord>>>()

    fun loadPage(page: Int) {
        disposables.add(recordRepository.getSubscribeRecord(page)
            .doOnError(ErrorConsumer<Any>(this))
            .subscribe(SubscribeRecordConsumer(this)))
    }

    override fun loadFirstPage() {
        loadPage(0)
    }

    /**
     * clear() keeps the composite reusable, so loading may resume after dispose().
     */
    override fun dispose() {
        disposables.clear()
    }
}
