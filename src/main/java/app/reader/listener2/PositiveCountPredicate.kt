/*
 * Keeps only read logs with a positive chapter id; an id of 0 or below is dropped.
 */
package app.reader.listener2

import app.novel.chapter.ReadLog
import io.reactivex.functions.Predicate

object PositiveCountPredicate : Predicate<ReadLog> {
  override fun test(t: ReadLog): Boolean {
    return t.chapterId > 0
  }
}
