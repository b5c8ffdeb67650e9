/*
 * Loads the genres of one section from the navigation gateway as a stream of Resource values.
 * loadGenres maps a successful list through GenreListMapper, replaces any failure with an ERROR
 * Resource from ErrorToResourceMapper, and passes each Resource to StatusEventConsumer; every
 * subscription is collected in disposables.
 */
package app.genre.list.load

import app.comic.data.RemoteGateway
import app.injection.AppProvider
import app.model.Genre
import app.presenter.PresenterContract
import app.tag.TagI
import app.state.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class GenreRepository : PresenterContract {
    // region Variables
    val disposables = CompositeDisposable()
    val factory: TagI = AppProvider.mProviderImpl.navigationRepository
    val genresSubject = BehaviorSubject.create<Resource<List<Genre>>>()
    val errorSubject = BehaviorSubject.create<String>()
    // endregion

    fun loadGenres(sectionId: Int) {
        // The cast requires the injected navigation repository to be a RemoteGateway, otherwise
        // loadGenres throws ClassCastException.
        val genres = (factory as RemoteGateway).loadNavigationGenres(sectionId)
        val disposable = genres.map(GenreListMapper.instance)
            .onErrorReturn(ErrorToResourceMapper(this))
            .subscribe(StatusEventConsumer<Any>(this))
        disposables.add(disposable)
    }
}
