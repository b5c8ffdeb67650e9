package app.comic.data

import app.layout.ChapterContent
import app.layout.ChapterList
import io.reactivex.functions.Function

/**
 * Takes the chapters out of a fetched catalogue.
 */
class CatalogEntityMapper : Function<Any, List<ChapterContent>> {
    override fun apply(t: Any): List<ChapterContent> = (t as ChapterList).data

    companion object {
        val instance = CatalogEntityMapper()
    }
}
