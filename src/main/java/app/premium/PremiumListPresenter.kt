/*
 * Pages through the premium list and hands each page's outcome to PremiumListConsumer. Upstream
 * failures never reach the error callback, because ErrorToResourceMapper turns them into an ERROR
 * Resource, so a failed request still arrives as a value.
 */
package app.premium

import app.model.PremiumDetail
import app.tag.ConfigRepository
import app.presenter.PresenterContract
import app.state.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class PremiumListPresenter(private val repository: ConfigRepository) : PresenterContract {

    val disposables: CompositeDisposable = CompositeDisposable()
    val premiumListSubject: BehaviorSubject<Resource<List<PremiumDetail>>> = BehaviorSubject.create()

    /**
     * The page loaded last; a refresh starts again at 0 and a load-more asks for the next one.
     */
    private var page = 0

    fun loadPremiumList(refresh: Boolean) {
        // With page at 2, a load-more requests page 3, and a refresh requests 0 whatever page
        // holds.
        loadPremiumList(if (refresh) 0 else page + 1)
    }

    fun loadPremiumList(page: Int) {
        // Recorded before the request starts, so a failed load still moves page forward.
        this.page = page

        val disposable = repository.premiumList(page)
                .map(ListToResourceMapper)
                .onErrorReturn(ErrorToResourceMapper)
                .subscribe(PremiumListConsumer(this), Consumer { t -> t.printStackTrace() })

        disposables.add(disposable)
    }

}
