package app.comic.data

import app.layout.Book
import app.model.CategoryItem
import app.model.ImagePair
import io.reactivex.functions.Function

/**
 * The books of one ranking (v1/rank.list) as its rows: rank holds the word count and sortOrder the
 * book's status (1 publishing, 2 finished).
 */
object ProductListMapper : Function<Any, List<CategoryItem>> {
    override fun apply(t: Any): List<CategoryItem> {
        @Suppress("UNCHECKED_CAST")
        return (t as List<Book>).map {
            CategoryItem(it.bookId, it.score, it.name, it.wordCount, it.chapterCount, it.intro, it.category,
                it.source?.let { image -> ImagePair(image.vert, image.horz) })
        }
    }
}
