/*
 * Maps a list of cached download chapters one to one into DownloadChapter models, keeping order
 * and copying ids, sequence number, status, progress, total and size; an empty list gives an empty
 * list.
 */
package app.cache.repository

import app.model.DownloadChapter
import com.norleren.comic.cache.model.CacheDownloadChapter
import io.reactivex.functions.Function

object DownloadChapterListMapper : Function<List<CacheDownloadChapter>, List<DownloadChapter>> {

    override fun apply(list: List<CacheDownloadChapter>): List<DownloadChapter> {
        return list.map {
            DownloadChapter(
                bookId = it.bookId,
                chapterId = it.chapterId,
                seqNo = it.seqNo,
                status = it.status,
                progress = it.progress,
                total = it.total,
                size = it.size
            )
        }
    }
}
