/*
 * Delivers chapter id arrays to a ChapterReadPresenter: branch 0 appends them to unlockedIds, and
 * branch 1 emits the array on the blockedIds subject.
 */
package unnamed

import app.reader.chapter.ChapterReadPresenter
import io.reactivex.functions.Consumer

class IdListConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<IntArray> {
  override fun accept(t: IntArray) {
    when (branch) {
      0 -> (target as ChapterReadPresenter).unlockedIds.addAll(t.toList())
      1 -> (target as ChapterReadPresenter).blockedIds.subject.onNext(t)
      else -> throw NullPointerException()
    }
  }
}
