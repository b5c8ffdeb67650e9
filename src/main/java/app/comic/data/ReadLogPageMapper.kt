/*
 * Converts a server page of read-log entries into the app's Pagination of ReadLogItem, copying
 * each entry's fields and keeping total and next.
 */
package app.comic.data

import app.model.Pagination
import app.model.ReadLogItem
import com.norleren.comic.remote.model.PaginationModel
import com.norleren.comic.remote.model.ReadLogItemModel
import io.reactivex.functions.Function

internal object ReadLogPageMapper : Function<PaginationModel<ReadLogItemModel>, Pagination<ReadLogItem>> {
    override fun apply(it: PaginationModel<ReadLogItemModel>): Pagination<ReadLogItem> {
        val data = it.data.map { item ->
            ReadLogItem(item.bookId, item.bookName, item.chapterId, item.chapterTitle, item.chapterCode, item.position, item.readTime, item.bookCover?.vert
                    ?: "", item.sectionId)
        }
        return Pagination(data, it.total, it.next)
    }
}
