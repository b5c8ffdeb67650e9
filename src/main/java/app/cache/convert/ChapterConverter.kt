/*
 * Converts chapters between the cache model CacheChapter and the layout model ChapterContent,
 * mapping page lists element by element in their original order.
 */
package app.cache.convert

import app.layout.ChapterContent
import app.layout.ChapterImage
import com.norleren.comic.cache.model.CacheChapter
import com.norleren.comic.cache.model.CachePage

/**
 * A null content or images list stays null rather than becoming empty. ChapterImage takes height
 * before width, while CachePage takes width then height, so each call must follow its own
 * constructor's argument order. The two directions read different fields, so converting back does
 * not restore the original chapter.
 */
object ChapterConverter : ResultCallback<CacheChapter, ChapterContent> {

    // 缓存转正常

    override fun convert(chapter: CacheChapter): ChapterContent = ChapterContent(chapter.bookId,
            chapter.chapterId,
            chapter.title,
            chapter.content?.map { ChapterImage(it.url, it.index, it.height, it.width) },
            chapter.note,
            chapter.type,
            chapter.wordCount,
            chapter.vip,
            chapter.pubTime,
            chapter.code,
            chapter.size,
            chapter.sensitive )

    // 正常转 缓存
    fun convert(content: ChapterContent): CacheChapter =
            CacheChapter(content.id, content.volumeId, content.title,
                    content.images?.map { CachePage(it.url, it.width, it.height, it.fileSize) },
                    content.author,
                    content.wordCount,
                    content.commentCount,
                    content.likeCount,
                    content.pubTime,
                    content.price,
                    content.vip ,
                    content.locked)
}
