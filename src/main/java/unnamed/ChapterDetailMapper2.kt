/*
 * Converts a ReadingRecord into a ReadingHistory for RxJava map steps. The record's book goes
 * through BookMapper and its reading fields are copied across in constructor order. Its optional
 * chapter progress becomes an AuthorModel. Kinds 0 and 1 run the same conversion.
 */
package unnamed

import app.event.BookMapper
import app.layout.ReadingRecord
import app.layout.DownloadProgress
import app.model.AuthorModel
import app.model.Book
import app.model.ReadingHistory
import io.reactivex.functions.Function

class ChapterDetailMapper2<T, R>(@JvmField val kind: Int) : Function<T, R> {

    companion object {
        @JvmField
        val MAPPER_ZERO = ChapterDetailMapper2<Any?, Any?>(0)
        @JvmField
        val MAPPER_ONE = ChapterDetailMapper2<Any?, Any?>(1)
    }

    override fun apply(value: T & Any): R {
        return when (kind) {
            // Any kind besides 0 or 1 throws NullPointerException.
            0 -> convert(value as ReadingRecord) as R
            1 -> convert(value as ReadingRecord) as R
            else -> throw NullPointerException()
        }
    }

    private fun convert(it: ReadingRecord): ReadingHistory {
        val book: Book = BookMapper.map(it.book)
        val download: DownloadProgress? = it.chapter
        // A missing chapter leaves readRecord null instead of failing. Otherwise bookId, status,
        // progress and total are copied from the DownloadProgress into the AuthorModel.
        val authorModel: AuthorModel? =
            if (download != null) AuthorModel(download.bookId, download.status, download.progress, download.total) else null
        val readingHistory = ReadingHistory(
            book,
            it.lastReadTime,
            it.chapterIndex,
            it.lastReadChapterTitle,
            it.offset,
            it.durationMillis,
            it.downloaded,
            it.readCount,
            it.bookmarked,
            it.fontSize,
            it.nightMode
        )
        // readRecord is not among the constructor arguments, so it is assigned afterward.
        readingHistory.readRecord = authorModel
        return readingHistory
    }
}
