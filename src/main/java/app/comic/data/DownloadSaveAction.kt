package app.comic.data

import app.layout.ChapterContent
import io.reactivex.functions.Consumer

/**
 * Keeps downloaded chapters: each chapter's content goes to the book's chapter files and its row
 * in the download table is marked complete (status 3).
 */
class DownloadSaveAction(private val source: ChapterRemoteSource, private val bookId: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        @Suppress("UNCHECKED_CAST")
        val chapters = t as List<ChapterContent>
        val cache = source.factory.cache
        chapters.forEach {
            cache.saveChapter(bookId, it)
            cache.updateChapterStatus(bookId, it.id, 3)
        }
    }
}
