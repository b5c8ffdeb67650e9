/*
 * Builds a new Retrofit ApiService each time it is invoked. It implements Function0, so it can be
 * passed to lazy, and ApiServiceProvider uses it that way to build the service once, on first use.
 * The base URL is read from ApiConfig at the moment of invocation.
 */
package app.data.mapper

import app.data.http.HeaderInterceptor
import com.norleren.comic.remote.api.ApiService
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceFactory(private val debug: Boolean) : Function0<ApiService> {

    override fun invoke(): ApiService {
        val loggingInterceptor = HttpLoggingInterceptor(HttpLogger())
        // Full request and response bodies are logged only when debug is true; otherwise this
        // interceptor logs nothing.
        loggingInterceptor.setLevel(if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        val interceptors = arrayOf<Interceptor>(HeaderInterceptor(), loggingInterceptor)

        val httpClient: OkHttpClient = with(OkHttpClient.Builder()) {
            connectionPool(ConnectionPool())
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            addNetworkInterceptor(StethoInterceptor())
            // OkHttp runs application interceptors in the order they are added, so the logger sees
            // the headers that HeaderInterceptor sets.
            interceptors.forEach { addInterceptor(it) }
            build()
        }

        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        // 创建 Retrofit 实例
        val retrofit = with(Retrofit.Builder()) {
            baseUrl(ApiConfig.baseUrl)
            callFactory(httpClient)
            addConverterFactory(MoshiConverterFactory.create(moshi))
            // Calls made through the service subscribe on the io scheduler unless the caller
            // chooses another.
            addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            build()
        }

        // 创建 ApiService 实例
        return retrofit.create(ApiService::class.java)
    }
}
