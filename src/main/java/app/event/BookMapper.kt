package app.event

import app.layout.BookInfo
import app.layout.ImageEntity
import app.model.Book
import app.model.ImagePair

/**
 * Converts between the layout BookInfo and the model Book field by field, in both directions; the two
 * classes hold the same fields in the same order under other names, so the arguments go by position.
 */
object BookMapper : Callback<BookInfo, Book> {
    /**
     * Every field is copied unchanged; only the cover changes type, from ImageEntity to ImagePair.
     */
    override fun map(type: BookInfo): Book {
        return Book(
            type.id,
            type.name,
            type.intro,
            type.shortIntro,
            type.tags,
            type.wordCount,
            type.createdTime,
            type.updatedTime,
            type.chapterCount,
            type.status,
            type.latestChapterName,
            type.latestChapterOrder,
            type.category,
            type.subCategory,
            type.finished,
            // The image pair is always created, even when the source has no cover
            ImagePair(type.cover?.vert, type.cover?.horz),
            type.followers,
            type.free,
            type.price,
            type.label,
            type.authorName,
            type.authorId,
            type.copyright,
            type.bookTags2,
            type.ageLimit,
            type.sortOrder
        )
    }

    /**
     * Inverse of map. Because a cover object is always created, a round trip from a null BookInfo
     * cover comes back as an ImageEntity with both sides null, never null itself.
     */
    fun toBookInfo(type: Book): BookInfo {
        return BookInfo(
            type.bookId,
            type.name,
            type.intro,
            type.shortIntro,
            type.tags,
            type.wordCount,
            type.createTime,
            type.updateTime,
            type.chapterCount,
            type.score,
            type.latestChapterName,
            type.readCount,
            type.category,
            type.subCategory,
            type.finished,
            ImageEntity(type.coverInfo?.vert, type.coverInfo?.horz),
            type.status,
            type.free,
            type.level,
            type.label,
            type.authorName,
            type.authorId,
            type.copyright,
            type.bookTags2,
            type.minPrice,
            type.maxPrice
        )
    }
}
