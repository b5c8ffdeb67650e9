/*
 * Routes an error from a RankingTypesPresenter stream: branch 0 pushes an empty ranking list, and
 * branch 1 pushes the description that ToastUtils.toApiError gives for the error.
 */
package unnamed

import app.ranking2.RankingTypesPresenter
import app.util.ToastUtils
import io.reactivex.functions.Consumer

@Suppress("UNCHECKED_CAST")
class ErrorHandlerConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {
  override fun accept(t: T) {
    t as Throwable
    when (branch) {
      0 -> (target as RankingTypesPresenter).rankingTypesState.subject.onNext(emptyList())
      1 -> (target as RankingTypesPresenter).typeSubject.onNext(ToastUtils.toApiError(t).desc)
      else -> throw NullPointerException()
    }
  }
}
