/*
 * Maps shelf rows into ReadingHistory items: each book goes through BookMapper, the reading fields
 * are copied, and the optional chapter becomes readRecord.
 */
package app.comic.data

import app.event.BookMapper
import app.layout.ReadingRecord
import app.model.AuthorModel
import app.model.ReadingHistory
import io.reactivex.functions.Function

internal object SubscriptionListMapper : Function<List<ReadingRecord>, List<ReadingHistory>> {
    override fun apply(it: List<ReadingRecord>): List<ReadingHistory> {
        return it.map { record ->
            val book = BookMapper.map(record.book)
            // A missing chapter leaves readRecord null. Otherwise its bookId, status, progress and total
            // values fill an AuthorModel.
            val subscribe = record.chapter?.let { AuthorModel(it.bookId, it.status, it.progress, it.total) }
            // readRecord is set through apply after construction because it is not a constructor
            // argument; the list order is kept.
            ReadingHistory(book, record.lastReadTime, record.chapterIndex, record.lastReadChapterTitle, record.offset, record.durationMillis, record.downloaded, record.readCount, record.bookmarked, record.fontSize, record.nightMode).apply {
                readRecord = subscribe
            }
        }
    }
}
