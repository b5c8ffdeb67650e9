package app.cache.convert

import app.layout.BookInfo
import app.layout.ImageEntity
import com.norleren.comic.cache.model.CacheBook
import com.norleren.comic.cache.model.CacheImage

object BookConverter : ResultCallback<CacheBook, BookInfo> {

    /**
     * The fourth argument and the positional false are fixed values, not taken from book.
     * voteNumber fills both free and shares, tags fills both tags and tags2, and updateTime
     * becomes createdTime.
     */
    override fun convert(book: CacheBook): BookInfo = BookInfo(book.id,
            book.name,
            book.intro,
            "",
            book.tags,
            book.price,
            book.updateTime,
            book.lastUpdateTime,
            book.chapterCount,
            book.lastChapterId,
            book.lastChapterTitle,
            book.wordsCount,
            book.category,
            book.subcategory,
            false,
            ImageEntity(vert = book.cover?.vert, horz = book.cover?.horz),
            book.voteNumber,
            book.subscribe,
            book.voteNumber,
            "",
            book.authorName,
            book.authorId,
            book.copyright,
            book.tags,
            book.status,
            book.section_id)

    /**
     * Positional order must match CacheBook's constructor. The literal 0 and "" are constants, so
     * those fields are not preserved from book.
     */
    fun convert(book: BookInfo): CacheBook = CacheBook(book.id,
            book.name,
            CacheImage(vert = book.cover?.vert, horz = book.cover?.horz),
            book.ageLimit,
            book.createdTime,
            book.updatedTime,
            book.authorName,
            0,
            book.category,
            book.subCategory,
            book.intro,
            book.copyright,
            book.wordCount,
            book.chapterCount,
            book.latestChapterOrder,
            book.free,
            "",
            book.status,
            book.latestChapterName,
            book.price,
            book.bookTags2,
            section_id = book.sortOrder)
}
