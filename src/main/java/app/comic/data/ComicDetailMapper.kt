package app.comic.data

import app.event.BookMapper
import app.layout.ReadingRecord
import app.model.AuthorModel
import app.model.ReadingHistory
import io.reactivex.functions.Function

object ComicDetailMapper : Function<ReadingRecord, ReadingHistory> {
    override fun apply(record: ReadingRecord): ReadingHistory {
        val book = BookMapper.map(record.book)
        // The bookmark is null when the record has no chapter. Its four values are copied in bookId,
        // status, progress, total order.
        val bookMark = record.chapter?.let { 
            AuthorModel(it.bookId, it.status, it.progress, it.total)
        }
        val history = ReadingHistory(book, record.lastReadTime, record.chapterIndex, record.lastReadChapterTitle, record.offset, record.durationMillis, record.downloaded, record.readCount, record.bookmarked, record.fontSize, record.nightMode)
        // The bookmark is not a constructor argument; it is assigned afterwards.
        history.readRecord = bookMark
        return history
    }
}
