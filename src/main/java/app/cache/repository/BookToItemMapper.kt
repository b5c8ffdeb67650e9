package app.cache.repository

import app.cache.convert.BookConverter
import app.layout.ReadingRecord
import app.text.StringHelper
import com.norleren.comic.cache.model.CacheBook
import io.reactivex.functions.Function

object BookToItemMapper : Function<CacheBook, Any> {

    /**
     * Same mapping as the cursor mappers, but starting from an already loaded CacheBook, so no
     * cursor is read.
     */
    override fun apply(cacheBook: CacheBook): Any {

        val book = BookConverter.instance.convert(cacheBook)
        StringHelper.newBuilderFrom("cacheBook4").append(book.free).toString()
        return ReadingRecord(book, cacheBook.lastReadTime, cacheBook.lastReadChapter, cacheBook.lastReadChapterTitle,
            cacheBook.lastReaderPosition, cacheBook.updateTime, cacheBook.lastUpdateTime, cacheBook.autoSubscribe,
            cacheBook.dirty, cacheBook.favorite, cacheBook.newUpdate, cacheBook.deleted)
    }

}
