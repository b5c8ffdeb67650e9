package app.data.mapper

import com.norleren.comic.remote.api.ApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ApiServiceProvider(debug: Boolean) {
    private val apiServiceLazy: Lazy<ApiService>
    var configured = false

    init {
        apiServiceLazy = lazy(ApiServiceFactory(debug))
        // The Moshi instance built here is not kept
        Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
    }

    fun getApiService(): ApiService {
        // Throws until configured is set to true; the service is built only on the first call that
        // passes this check.
        if (!configured) {
            throw IllegalAccessException("You must config the provider first before use")
        }
        return apiServiceLazy.value
    }

    fun setAccessToken(accessToken: String) {
        // The token goes to ApiConfig, not to the cached service instance.
        ApiConfig.accessToken = accessToken
    }
}
