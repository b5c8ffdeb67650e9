/*
 * Loads popup acts through a cached loader and exposes them as a read-only stream. The loader
 * depends on whether the cache repository has a current user, and both loaders are cached under
 * the same key. Loaded acts go to ActConsumer and repository events go to PopupEventConsumer, and
 * every subscription is added to disposables.
 */
package app.popup

import app.cache.repository.CacheRepository
import app.comic.data.PopupRepository
import app.comic.data.RefPopupLoader
import app.comic.data.UserPopupLoader
import app.injection.AppProvider
import app.model.PopupAct
import app.presenter.BasePresenter
import app.rx.StateCache
import app.tag.ActRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.jvm.internal.Ref

class PopupActPresenter : BasePresenter() {
    var popupId = 0
    /**
     * Keeps the latest act, so a new subscriber receives it at once; observeActs hides the subject
     * so callers cannot push into it.
     */
    val actObserver: BehaviorSubject<PopupAct> = BehaviorSubject.create<PopupAct>()
    val repository: ActRepository = AppProvider.mProviderImpl.actRepository

    fun observePopupEvents() {
        val disposable =
            (repository as PopupRepository)
            .observeEvents()
            .doOnNext(PopupEventConsumer(this))
            .subscribe()

        disposables.add(disposable)
    }

    fun loadPopupActs() {
        val repository = this.repository as PopupRepository
        val id = popupId
        val loader = if ((repository.sources.cache as CacheRepository).getCurrentUser() != null) {
            StateCache.cached(
                "popup_acts",
                UserPopupLoader(
                    repository,
                    id
                )
            )
        } else {
            // The counter starts at 0 and is shared with RefPopupLoader.
            val count = Ref.IntRef().apply { element = 0 }
            StateCache.cached(
                "popup_acts",
                RefPopupLoader(
                    repository,
                    count,
                    id
                )
            )
        }

        val disposable = loader
            .doOnNext(ActConsumer(this))
            .subscribe()

        disposables.add(disposable)
    }

    fun observeActs(): Observable<PopupAct> {
        return actObserver.hide()
    }
}
