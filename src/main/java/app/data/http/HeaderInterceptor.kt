/*
 * Rewrites each outgoing request before passing it down the chain. It appends a lang query
 * parameter and adds accept, user agent, app version, channel, authorization, device id and
 * language headers, all read from ApiConfig on every call.
 */
package app.data.http

import app.data.mapper.ApiConfig
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws ClassCastException if the chain passed in is not OkHttp's RealInterceptorChain.
        val httpRealChain = chain as RealInterceptorChain
        val originalRequest = httpRealChain.request()

        // Request customization: add request headers
        val originalHttpUrl = originalRequest.url()

        val url = originalHttpUrl.newBuilder()
            .addQueryParameter("lang", ApiConfig.resolveLanguage(""))
            .build()

        val requestBuilder = originalRequest.newBuilder()
        // addHeader appends, so a header already on the original request is sent twice rather than
        // replaced.
        requestBuilder.addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        requestBuilder.addHeader("User-Agent", ApiConfig.userAgent)
        requestBuilder.addHeader("X-App-Version", ApiConfig.appVersion)
        requestBuilder.addHeader("X-App-Channel", ApiConfig.appChannel)
        requestBuilder.addHeader("Authorization", ApiConfig.authHeader())
        requestBuilder.addHeader("Device-Uuid", ApiConfig.deviceId)
        // Uses the same language lookup as the lang query parameter.
        requestBuilder.addHeader("Accept-Language", ApiConfig.resolveLanguage(""))
        requestBuilder.url(url)

        return httpRealChain.proceed(
            requestBuilder.build()
        )
    }
}
