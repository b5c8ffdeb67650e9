/*
 * Converts books between the cache model CacheBook and the layout model BookInfo in both
 * directions, with the convert overload chosen by argument type and no state kept between calls. A
 * round trip loses data, because fields fixed to constants on one side come back as those
 * constants and CacheBook tags are rebuilt from bookTags2 alone.
 */
package app.cache.convert

import app.layout.BookInfo
import app.layout.ImageEntity
import com.norleren.comic.cache.model.CacheBook
import com.norleren.comic.cache.model.CacheImage

object BookConverter : ResultCallback<CacheBook, BookInfo> {

    /**
     * The fourth argument and finished are fixed values, not taken from book, and so are the label
     * and the age limit. tags fills both tags and bookTags2, and updateTime becomes createdTime.
     */
    override fun convert(book: CacheBook): BookInfo = BookInfo(book.id,
            book.name,
            book.intro,
            "",
            tags = book.tags,
            price = book.price,
            createdTime = book.updateTime,
            updatedTime = book.lastUpdateTime,
            chapterCount = book.chapterCount,
            latestChapterOrder = book.lastChapterId,
            latestChapterName = book.lastChapterTitle,
            wordCount = book.wordsCount,
            category = book.category,
            subCategory = book.subcategory,
            finished = false,
            cover = ImageEntity(vert = book.cover?.vert, horz = book.cover?.horz),
            ageLimit = 0,
            free = book.subscribe,
            followers = book.voteNumber,
            label = "",
            authorName = book.authorName,
            authorId = book.authorId,
            copyright = book.copyright,
            bookTags2 = book.tags,
            status = book.status,
            sortOrder = book.section_id)

    /**
     * Arguments are positional except section_id, which takes sortOrder. The eighth argument is
     * always 0 and the seventeenth an empty string. A CacheImage is built even when cover is null,
     * and it then holds null vert and horz.
     */
    fun convert(book: BookInfo): CacheBook = CacheBook(book.id,
            book.name,
            CacheImage(vert = book.cover?.vert, horz = book.cover?.horz),
            book.status,
            book.createdTime,
            book.updatedTime,
            book.authorName,
            0,
            book.category,
            book.subCategory,
            book.intro,
            book.copyright,
            book.price,
            book.chapterCount,
            book.wordCount,
            book.free,
            "",
            book.latestChapterOrder,
            book.latestChapterName,
            book.followers,
            book.bookTags2,
            section_id = book.sortOrder)
}
