package app.reader.listener2

import app.novel.chapter.ReadLog
import i.b.d.g_2

object PositiveCountPredicate : g_2<ReadLog> {
  override fun test(t: ReadLog): Boolean {
    // Drops read logs whose chapterId is zero or negative.
    return t.chapterId > 0
  }
}
