package app.reward.batch

import com.zalratec.comic.domain.model.CostDetail
import app.tag.RecordRepository
import app.presenter.PresenterContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class BatchSubscribeLogViewModel(
    val bookId: Int,
    val batchId: Int,
    val mRecordRepository: RecordRepository
) : PresenterContract {

    val disposables = CompositeDisposable()

    /**
     * Holds only the latest state, which is replayed to each new observer.
     */
    @JvmField val stateSubject = BehaviorSubject.create<ViewState>()
    @JvmField val pageSubject = PublishSubject.create<Int>()

    sealed class ViewState {
        object Loading : ViewState()
        data class Success(val data: List<CostDetail>) : ViewState()
    }

    /**
     * concatMapSingle runs one fetch at a time and keeps the results in the order the requests arrived.
     */
    fun loadLogs() {
        // page requests are collapsed for 200 ms before a fetch starts
        pageSubject.throttleWithTimeout(200, TimeUnit.MILLISECONDS)
            .concatMapSingle(BatchDetailFetcher(this))
            .doOnNext(SubscribeResultConsumer<Any>(this))
            .doOnError(ErrorLogConsumer.INSTANCE)
            .subscribe()
            .also { disposables.add(it) }
    }
}
