package app.comic.data

import app.event.BookMapper
import app.layout.ReadingRecord
import app.model.AuthorModel
import app.model.ReadingHistory
import io.reactivex.functions.Function

object ChapterInfoMapper : Function<ReadingRecord, ReadingHistory> {

  override fun apply(history: ReadingRecord): ReadingHistory {
    val book = BookMapper.map(history.book)
    return history.run {
      ReadingHistory(
          book,
          lastReadTime,
          chapterIndex,
          lastReadChapterTitle,
          offset,
          durationMillis,
          downloaded,
          readCount,
          bookmarked,
          fontSize,
          nightMode
      )
    }.also {
      // Set after construction; stays null when the record has no chapter. Its values are copied as
      // bookId, status, progress, total.
      it.readRecord = history.chapter?.run {
        AuthorModel(bookId, status, progress, total)
      }
    }
  }

}
