package app.data

import app.cache.repository.CacheApi
import app.cache.repository.CacheRepository
import app.data.mapper.ComicRepository
import app.data.mapper.RemoteDataSource
import app.marker.Marker
import app.rx.ErrorHandler
import io.reactivex.disposables.CompositeDisposable

class DataRepository(
        val cache: CacheApi,
        remote: Marker
){
    /** The server side, the one object that remote, remote() and remoteSource give. */
    val remote: RemoteDataSource = remote as RemoteDataSource
    val transformer: ErrorHandler by lazy { ErrorHandler(this) }
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The token must reach the remote provider before any request. The casts throw if other
     * implementations are passed.
     */
    init {
        (remote as ComicRepository).provider.setAccessToken((cache as CacheRepository).getAccessToken())
        // The remote resolves errors through this factory's handler, so an expired login reaches
        // the subscription below.
        remote.errorHandler = transformer
        // When the login expires, the stored authorization is cleared. Keeping the subscription in
        // disposables retains it.
        disposables.addAll(*arrayOf(transformer.subscribeLoginExpired {
            (cache as CacheRepository).saveAuthorization(null)
        }))
    }

    fun cache(): CacheApi = cache

    val cacheRepository: CacheApi get() = cache

    fun remote(): RemoteDataSource = remote

    val remoteSource: RemoteDataSource get() = remote
}
