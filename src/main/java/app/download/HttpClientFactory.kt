/*
 * Builds the OkHttp client used for page downloads, with a 10-second connect timeout and a
 * 5-second read timeout.
 */
package app.download

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClientFactory : Function0<OkHttpClient> {

    override fun invoke(): OkHttpClient {
        val b = OkHttpClient.Builder()
        b.connectTimeout(10, TimeUnit.SECONDS)
        b.readTimeout(5, TimeUnit.SECONDS)
        return b.build()
    }
}
