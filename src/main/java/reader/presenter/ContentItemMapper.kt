package reader.presenter

import app.novel.chapter.ChapterDetail
import app.reader.util.ContentItem
import app.reader.util.PageRenderer
import io.reactivex.functions.Function

/**
 * Wraps a loaded chapter in a page renderer for one page slot: [offset] is the slot (-1 previous,
 * 0 current, 1 next) and [position] the reading position to open at (-1 for the chapter's end).
 * The first chapter of the book gets the cover page in front.
 */
class ContentItemMapper(private val position: Int, private val offset: Int) :
    Function<ChapterDetail, ContentItem> {
    override fun apply(chapter: ChapterDetail): ContentItem {
        val renderer = PageRenderer(chapter.id, chapter.name, chapter.content, chapter.prevChapter == null)
        return ContentItem(chapter.id, position, offset, true, renderer)
    }
}
