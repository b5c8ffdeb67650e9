package app.comic.data

import app.event.ChapterMapper
import app.layout.ChapterContent
import app.model.BookSummary2
import io.reactivex.functions.Function

/**
 * Turns a comic chapter, cached (primary) or fetched (secondary), into the reader's chapter.
 */
object BookInfoMapper {
    @JvmField
    val primary = Function<ChapterContent, BookSummary2> { ChapterMapper.map(it) }

    @JvmField
    val secondary = Function<ChapterContent, BookSummary2> { ChapterMapper.map(it) }
}
