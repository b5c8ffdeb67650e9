package app.comic.data

import app.layout.ChapterContent
import io.reactivex.functions.Function

/**
 * When the catalogue cannot be fetched, the cached one is used; without a cached one the error
 * stands.
 */
class CatalogFallback(private val catalog: Pair<Long, List<ChapterContent>?>) : Function<Throwable, List<ChapterContent>> {
    override fun apply(error: Throwable): List<ChapterContent> = catalog.second ?: throw error
}
