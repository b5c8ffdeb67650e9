/*
 * Turns an error into the given fallback chapter content when one exists, otherwise emits the same
 * error unchanged.
 */
package app.comic.data

import app.layout.ChapterContent
import io.reactivex.Single
import io.reactivex.functions.Function

class ErrorFallback(val fallback: ChapterContent?) : Function<Throwable, Single<ChapterContent>> {

  override fun apply(error: Throwable): Single<ChapterContent> {
    return fallback?.let { Single.just(it) } ?: Single.error(error)
  }

}
