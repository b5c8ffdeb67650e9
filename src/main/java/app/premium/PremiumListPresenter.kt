package app.premium

import app.model.PremiumDetail
import com.comic.app.domain.repository.ConfigRepository
import app.presenter.PresenterContract
import app.state.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class PremiumListPresenter(private val repository: ConfigRepository) : PresenterContract {

    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the latest result so views that subscribe later still receive it.
     */
    val premiumListSubject: BehaviorSubject<Resource<List<PremiumDetail>>> = BehaviorSubject.create()

    fun loadPremiumList(page: Int) {

        // onErrorReturn turns mapping and request failures into an ERROR resource, so the error
        // consumer only sees exceptions thrown while consuming.
        val disposable = repository.premiumList(page)
                .map(ListToResourceMapper)
                .onErrorReturn(ErrorToResourceMapper)
                .subscribe(PremiumListConsumer(this), Consumer { t -> t.printStackTrace() })

        disposables.add(disposable)
    }

}
