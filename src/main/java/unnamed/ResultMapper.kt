/*
 * Maps HomeData through HomeMapper.map in RxJava chains; the two shared instances, branches 0 and
 * 1, do the same mapping, and any other branch throws.
 */
package unnamed

import app.event.HomeMapper
import app.layout.HomeData
import io.reactivex.functions.Function

class ResultMapper<T, R>(
  val branch: Int,
) : Function<T, R> {
  companion object {
    val firstMapper = ResultMapper<Any, Any>(0)
    val secondMapper = ResultMapper<Any, Any>(1)
  }

  @Suppress("UNCHECKED_CAST")
  override fun apply(p1: T & Any): R = when (branch) {
    0, 1 -> HomeMapper.map(p1 as HomeData) as R
    else -> throw NullPointerException()
  }
}
