package app.record

import app.model.Timed
import app.state.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * A paged list of the user's records for RecordListFragment: each page loaded goes out on
 * recordSubject (also named resultLiveData) as a Resource; start loads the first page and
 * reload starts over.
 */
abstract class DataSource<T : Timed> {

    val disposables = CompositeDisposable()

    val recordSubject: BehaviorSubject<Resource<List<T>>> = BehaviorSubject.create()

    val resultLiveData: BehaviorSubject<Resource<List<T>>>
        get() = recordSubject

    abstract fun loadPage(page: Int)

    abstract fun refresh()

    fun loadFirstPage() {
        loadPage(0)
    }

    fun dispose() {
        disposables.clear()
    }

    fun start() {
        loadFirstPage()
    }

    fun reload() {
        refresh()
    }
}
