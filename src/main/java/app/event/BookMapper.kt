package app.event

import app.layout.BookInfo
import app.layout.ImageEntity
import app.model.Book
import app.model.ImagePair

/**
 * Converts between the layout BookInfo and the model Book field by field, in both directions.
 */
object BookMapper : Callback<BookInfo, Book> {
    /**
     * Every field is copied unchanged; only the cover changes type, from ImageEntity to ImagePair.
     */
    override fun map(type: BookInfo): Book {
        return Book(
            id = type.id,
            name = type.name,
            intro = type.intro,
            shortIntro = type.shortIntro,
            tags = type.tags,
            wordCount = type.wordCount,
            createdTime = type.createdTime,
            updatedTime = type.updatedTime,
            chapterCount = type.chapterCount,
            status = type.status,
            latestChapterName = type.latestChapterName,
            latestChapterOrder = type.latestChapterOrder,
            category = type.category,
            subCategory = type.subCategory,
            finished = type.finished,
            // The image pair is always created, even when the source has no cover
            cover = ImagePair(type.cover?.vert, type.cover?.horz),
            followers = type.followers,
            free = type.free,
            price = type.price,
            label = type.label,
            authorName = type.authorName,
            authorId = type.authorId,
            copyright = type.copyright,
            bookTags2 = type.bookTags2,
            ageLimit = type.ageLimit,
            sortOrder = type.sortOrder
        )
    }

    /**
     * Inverse of map. Because a cover object is always created, a round trip from a null BookInfo
     * cover comes back as an ImageEntity with both sides null, never null itself.
     */
    fun toBookInfo(type: Book): BookInfo {
        return BookInfo(
            id = type.id,
            name = type.name,
            intro = type.intro,
            shortIntro = type.shortIntro,
            tags = type.tags,
            wordCount = type.wordCount,
            createdTime = type.createdTime,
            updatedTime = type.updatedTime,
            chapterCount = type.chapterCount,
            status = type.status,
            latestChapterName = type.latestChapterName,
            latestChapterOrder = type.latestChapterOrder,
            category = type.category,
            subCategory = type.subCategory,
            finished = type.finished,
            cover = ImageEntity(type.cover?.vert, type.cover?.horz),
            followers = type.followers,
            free = type.free,
            price = type.price,
            label = type.label,
            authorName = type.authorName,
            authorId = type.authorId,
            copyright = type.copyright,
            bookTags2 = type.bookTags2,
            ageLimit = type.ageLimit,
            sortOrder = type.sortOrder
        )
    }
}
