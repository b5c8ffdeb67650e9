package app.util

import app.text.StringHelper
import io.reactivex.Observable

/** The stream with its items delivered on the main thread, as StringHelper.subscribeOnIo does. */
fun <T> Observable<T>.subscribeOnIo(): Observable<T> = StringHelper.subscribeOnIo(this, null)

fun <T> Observable<T>.subscribeOnIo(expression: String?): Observable<T> = StringHelper.subscribeOnIo(this, expression)
