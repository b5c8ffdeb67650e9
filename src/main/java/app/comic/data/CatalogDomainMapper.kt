package app.comic.data

import app.event.ChapterMapper
import app.layout.ChapterContent
import app.model.BookSummary2
import io.reactivex.functions.Function

/**
 * Turns catalogue chapters, fetched or cached, into the chapters the catalogue pages list.
 */
object CatalogDomainMapper {
    @JvmField
    val fromRemote = Function<List<ChapterContent>, List<BookSummary2>> { list -> list.map { ChapterMapper.map(it) } }

    @JvmField
    val fromCache = Function<List<ChapterContent>, List<BookSummary2>> { list -> list.map { ChapterMapper.map(it) } }
}
