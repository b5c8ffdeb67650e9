/*
 * Turns page requests into a stream of PageState for the read-log screen. Numbers pushed to
 * pageRequests are fetched through RecordFetcher, and each result is handed to ListDataConsumer.
 * mHistory keeps the latest state for late subscribers.
 */
package app.readlog.view

import app.presenter.PresenterContract
import app.tag.RecordRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ReadLogViewModel(val mRecordRepository: RecordRepository) : PresenterContract {

    val disposables = CompositeDisposable()

    @JvmField val mHistory: BehaviorSubject<PageState> = BehaviorSubject.create<PageState>()

    val pageRequests: PublishSubject<Int> = PublishSubject.create<Int>()

    init {
        // switchMapSingle drops a pending fetch when a newer request arrives; Loading is emitted
        // once on subscription, not before each page.
        val d = pageRequests.switchMapSingle(RecordFetcher(this)).startWith(PageState.Loading)
            .doOnNext(ListDataConsumer<PageState>(this)).subscribe()
        disposables.add(d)
    }

    fun requestPage(page: Int) {
        pageRequests.onNext(page)
    }
}
