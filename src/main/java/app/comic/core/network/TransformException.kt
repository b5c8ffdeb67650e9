package app.comic.core.network

import app.data.mapper.HttpErrorMapper
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * The typed form of ErrorHandlingTransformer: an HTTP error becomes the app's ApiException with the
 * server's code and body, any other error passes on.
 */
@Suppress("UNCHECKED_CAST")
fun <T> transformException(): SingleTransformer<T, T> =
    SingleTransformer { upstream -> upstream.onErrorResumeNext(HttpErrorMapper as io.reactivex.functions.Function<Throwable, Single<T>>) }
