package app.comic.data

import app.layout.ChapterContent
import io.reactivex.functions.Consumer

/**
 * Keeps chapters chosen for download: each chapter's content goes to the book's chapter files and
 * its row in the download table is queued (status 0) until its pages are saved.
 */
class DownloadSaveAction(private val source: ChapterRemoteSource, private val bookId: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        @Suppress("UNCHECKED_CAST")
        val chapters = t as List<ChapterContent>
        val cache = source.factory.cache
        chapters.forEach {
            cache.saveChapter(bookId, it)
            cache.saveDownloadChapter(bookId, it)
        }
    }
}
