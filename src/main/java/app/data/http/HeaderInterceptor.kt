package app.data.http

import app.data.mapper.AppConfig2
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val httpRealChain = chain as RealInterceptorChain
        val originalRequest = httpRealChain.request()

        // Request customization: add request headers
        val originalHttpUrl = originalRequest.url()

        val url = originalHttpUrl.newBuilder()
            .addQueryParameter("lang", AppConfig2.resolveLanguage(""))
            .build()

        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        requestBuilder.addHeader("User-Agent", AppConfig2.userAgent)
        requestBuilder.addHeader("X-App-Version", AppConfig2.appVersion)
        requestBuilder.addHeader("X-App-Channel", AppConfig2.appChannel)
        requestBuilder.addHeader("Authorization", AppConfig2.authHeader())
        requestBuilder.addHeader("Device-Uuid", AppConfig2.deviceId)
        requestBuilder.addHeader("Accept-Language", AppConfig2.resolveLanguage(""))
        requestBuilder.url(url)

        return httpRealChain.proceed(
            requestBuilder.build()
        )
    }
}
