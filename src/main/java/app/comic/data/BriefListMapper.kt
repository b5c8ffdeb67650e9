/*
 * Converts a list of ReadingRecord2 rows into a new mutable list of ReadTimeRecord, keeping the
 * order and copying six fields from each row.
 */
package app.comic.data

import app.layout.ReadingRecord2
import app.model.ReadTimeRecord
import io.reactivex.functions.Function

internal object BriefListMapper : Function<List<ReadingRecord2>, MutableList<ReadTimeRecord>> {
    override fun apply(it: List<ReadingRecord2>): MutableList<ReadTimeRecord> {
        return it.map { record ->
            with(record) {
                ReadTimeRecord(chapterId, pageIndex, readTime, startTime, endTime, bookName)
            }
        }.toMutableList()
    }
}
