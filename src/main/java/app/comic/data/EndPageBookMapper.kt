package app.comic.data

import app.model.EndPageBook
import app.model.EndPageChapterContent
import app.model.Image
import com.norleren.comic.remote.model.EndPageBookModel
import io.reactivex.functions.Function

/**
 * The book recommended at the end of a novel, with its first chapters to read on.
 */
object EndPageBookMapper : Function<EndPageBookModel, EndPageBook> {
    override fun apply(m: EndPageBookModel): EndPageBook = EndPageBook(
        m.bookId, m.wordCount, m.label, m.status, m.subclassId, m.authorName, m.shortIntro, m.sectionId,
        m.lastChapterId, m.lastChapterTitle, m.name, m.bookAddonIcon, m.intro, m.subclassName, m.readNumber,
        m.cover?.let { Image(it.vert, it.horz) }, m.totalRows, m.posId, m.continueChapterId, m.badgeText,
        m.recommendText, m.chapters.map { EndPageChapterContent(it.id, it.title, it.content) }
    )
}
