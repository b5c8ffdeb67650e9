/*
 * Turns any Rx error into an ApiException with a numeric code and message, and broadcasts
 * login-expired signals. Server failures with an error body are parsed from JSON into a Failure,
 * and each one pushes a flag into a shared subject. subscribeLoginExpired listens on that subject,
 * so a listener must be registered before errors arrive in order to see them. The transformer
 * factories hand this handler to stream transformers, which call resolveError.
 */
package app.rx

import app.net.error.ApiException as ApiFailureException
import app.data.DataRepository
import app.error.ApiException
import com.norleren.comic.domain.exception.Failure
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit

class ErrorHandler(val factory: DataRepository) {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * A PublishSubject does not replay, so flags emitted before a listener subscribes are lost.
     */
    private val loginExpiredSubject = PublishSubject.create<Boolean>()

    fun subscribeLoginExpired(action: () -> Unit): Disposable {
        // Only true values pass, and throttleFirst keeps just the first one in each 5-second
        // window, so a burst of expired-login errors runs action once; the caller owns the
        // returned Disposable.
        return loginExpiredSubject.hide()
                .filter { it }
                .throttleFirst(5, TimeUnit.SECONDS)
                .doOnNext { action() }
                .subscribe()
    }

    fun resolveError(e: Throwable) = when (e) {
        // An error mapped already (a second resolver on the same chain) passes through.
        is ApiException -> e
        is ApiFailureException -> {
            println("setupPageState:singleErrorResolver:服务器返回错误码ApiFailureException")
            val json = e.errorBody

            // A null parse result or any parse exception falls back to a generic Failure, so a
            // malformed body never escapes as a parse error.
            val failure = try {
                moshi.adapter(Failure::class.java)
                    .lenient()
                    .fromJson(json) ?: Failure(desc = "System Error occurred")
            } catch (e: Exception) {
                Failure(desc = "System Error occurred")
            }

            // Codes 5000..5999 signal an expired login
            val valve = failure.code in 5000..5999
            // Every server failure emits, false included, and subscribers filter out the false
            // values; for example, code 5003 emits true and 400 emits false.
            loginExpiredSubject.onNext(valve)

            println("setupPageState:resolveError:${failure.code}")
            ApiException(failure.code, failure.desc)
        }
        is IOException -> {
            // Network-level failures share code -2, while anything unrecognised becomes code -1
            // with its own message appended.
            ApiException(-2, "Server connection lost")
        }
        else -> {
            println("setupPageState:singleErrorResolver:服务器返回错误码ResolvedErrorException${e.localizedMessage}")
            ApiException(-1, "Unknown Error：${e.localizedMessage}")
        }
    }

    fun completableErrorTransformer() = CompletableStateTransformer(this)

    fun <T> observableErrorTransformer() = MaybeStateTransformer<T, T>(this)

    fun <T> flowableErrorTransformer() = SingleStateTransformer<T, T>(this)

    fun <T> singleErrorTransformer() = BalanceTransformer<T, T>(this)

    fun <T> flatMapTransformer() = FlatMapTransformer as SingleTransformer<T, T>
}
