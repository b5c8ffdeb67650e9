package app.data.mapper

import app.net.error.ApiException
import io.reactivex.functions.Function
import io.reactivex.Single
import retrofit2.HttpException

/**
 * Maps an HTTP error into [ApiException] carrying the status code and the raw
 * error body; any other error is passed on unchanged.
 */
object HttpErrorMapper : Function<Throwable, Single<Any>> {
    override fun apply(t: Throwable): Single<Any> {
        return when (t) {
            is HttpException -> {
                // A null body gives an empty payload, not null. The bytes are decoded as UTF-8.
                val bytes = t.response()?.errorBody()?.bytes()
                val payload = bytes?.let { String(it, Charsets.UTF_8) }.orEmpty()
                // The original throwable is kept as the cause.
                Single.error(
                    ApiException(
                        code = t.code(),
                        errorBody = payload,
                        cause = t
                    )
                )
            }
            else -> Single.error(t)
        }
    }
}
