package app.comic.data

import app.layout.ChapterList
import com.norleren.comic.remote.model.SimpleBookCatalogModel
import io.reactivex.functions.Consumer

/**
 * The cache steps of a fetched catalogue: 0 saves the chapters (a full catalogue to the catalogue
 * file, a simple one to the book:catalog store that getSimpleChapters reads), 1 the chapter count
 * of the book row, 2 the book's local update time.
 */
class CatalogCacheConsumer(private val kind: Int, private val bookId: Int, private val repository: ReadingRepository) : Consumer<Any> {
    override fun accept(t: Any) {
        val cache = repository.factory.cache
        when (kind) {
            0 -> if (t is SimpleBookCatalogModel) {
                val provider = cache.provider
                val json = provider.moshi.adapter(SimpleBookCatalogModel::class.java).toJson(t)
                provider.mmkvCache.getCatalogMmkv().encode(bookId.toString(), json)
            } else {
                cache.saveCatalog(bookId, (t as ChapterList).data)
            }
            1 -> cache.updateChapterCount(bookId, if (t is SimpleBookCatalogModel) t.total else (t as ChapterList).total)
            else -> cache.updateLocalTime(bookId)
        }
    }
}
