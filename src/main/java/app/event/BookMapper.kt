package app.event

import app.layout.BookInfo
import app.layout.ImageEntity
import app.model.Book
import app.model.ImagePair

/**
 * Converts between the layout BookInfo and the model Book field by field, in both directions. Book
 * names some of its fields for what its screens read there: readCount is the word count the novel
 * lists show, level the read count (BookInfo.followers) of the boutique page, score and minPrice the
 * publishing state (1 ongoing, 2 finished) and maxPrice the section.
 */
object BookMapper : Callback<BookInfo, Book> {
    /**
     * Every field is copied unchanged; only the cover changes type, from ImageEntity to ImagePair.
     */
    override fun map(type: BookInfo): Book {
        return Book(
            bookId = type.id,
            name = type.name,
            intro = type.intro,
            shortIntro = type.shortIntro,
            tags = type.tags,
            wordCount = type.wordCount,
            createTime = type.createdTime,
            updateTime = type.updatedTime,
            chapterCount = type.chapterCount,
            status = type.status,
            latestChapterName = type.latestChapterName,
            readCount = type.wordCount,
            category = type.category,
            subCategory = type.subCategory,
            finished = type.finished,
            // The image pair is always created, even when the source has no cover
            coverInfo = ImagePair(type.cover?.vert, type.cover?.horz),
            level = type.followers,
            free = type.free,
            score = type.status,
            label = type.label,
            authorName = type.authorName,
            authorId = type.authorId,
            copyright = type.copyright,
            bookTags2 = type.bookTags2,
            minPrice = type.status,
            maxPrice = type.sortOrder
        )
    }

    /**
     * Inverse of map. Because a cover object is always created, a round trip from a null BookInfo
     * cover comes back as an ImageEntity with both sides null, never null itself. Book keeps no
     * latest chapter id, price or age limit, so those come back as 0.
     */
    fun toBookInfo(type: Book): BookInfo {
        return BookInfo(
            id = type.bookId,
            name = type.name,
            intro = type.intro,
            shortIntro = type.shortIntro,
            tags = type.tags,
            wordCount = type.wordCount,
            createdTime = type.createTime,
            updatedTime = type.updateTime,
            chapterCount = type.chapterCount,
            status = type.status,
            latestChapterName = type.latestChapterName,
            latestChapterOrder = 0,
            category = type.category,
            subCategory = type.subCategory,
            finished = type.finished,
            cover = ImageEntity(type.coverInfo?.vert, type.coverInfo?.horz),
            followers = type.level,
            free = type.free,
            price = 0,
            label = type.label,
            authorName = type.authorName,
            authorId = type.authorId,
            copyright = type.copyright,
            bookTags2 = type.bookTags2,
            ageLimit = 0,
            sortOrder = type.maxPrice
        )
    }
}
