package app.comic.data

import app.data.DataRepository
import com.norleren.comic.remote.api.ApiService

/**
 * The rankings: the ranking types (v1/rank.name) and each ranking's books (v1/rank.list), read
 * straight from the server.
 */
class StoreRepository(val factory: DataRepository) {

    val remote: ApiService
        get() = factory.remote.provider.getApiService()
}
