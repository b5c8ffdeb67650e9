package app.data

import app.cache.repository.CacheApi
import app.cache.repository.CacheRepository
import app.data.mapper.ComicRepository
import app.marker.Marker
import app.rx.ErrorHandler
import i.b.b.b_2

class DataRepository(
        private val cache: CacheApi,
        private val remote: Marker
){
    val transformer: ErrorHandler by lazy { ErrorHandler(this) }
    private val compositeDisposable: b_2 = b_2()

    /**
     * The token must reach the remote provider before any request. The casts throw if other
     * implementations are passed.
     */
    init {
        (remote as ComicRepository).provider.setAccessToken((cache as CacheRepository).accessToken)
        // When the login expires, the stored authorization is cleared. Keeping the subscription in
        // compositeDisposable retains it.
        compositeDisposable.a(*arrayOf(transformer.subscribeLoginExpired {
            (cache as CacheRepository).saveAuthorization(null)
        }))
    }
}
