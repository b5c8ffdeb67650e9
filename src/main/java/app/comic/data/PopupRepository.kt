package app.comic.data

import app.data.DataRepository
import app.layout.UserInfo
import app.model.PopupAct
import app.rx.StateCache
import app.tag.ActRepository
import app.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The popup acts (welfare and event popups) of the store pages. The list comes from the server
 * (v1/popup.list), is kept per user under "popup_act:user:<id>" and read back by the popup
 * loaders; every fetch tells StateCache's "popup_acts" readers to look again.
 */
class PopupRepository(val factory: DataRepository) : ActRepository {

    val sources: DataRepository
        get() = factory

    fun fetchBookList(): Single<List<PopupAct>> {
        return factory.remote.loadPopupActs()
            .compose(factory.remoteSource.singleErrorResolver())
            .doOnSuccess(PopupActCacheConsumer<Any>(this, factory.cache.getCurrentUser()))
            .map { model -> model.list.map { ToastUtils.toEntity(it) } }
            .doOnSuccess { StateCache.subject.onNext("popup_acts") }
    }

    /**
     * Emits when the signed-in user changes, after the first user seen.
     */
    fun observeEvents(): Observable<UserInfo> {
        return factory.cache.observeCurrentUser().skip(1)
    }

    /**
     * The stored acts of a user (0 when nobody is signed in).
     */
    fun loadActs(userId: Int): List<PopupAct> {
        return factory.cache.getPopupActs("popup_act:user:$userId").map { ToastUtils.toEntity(it) }
    }
}
