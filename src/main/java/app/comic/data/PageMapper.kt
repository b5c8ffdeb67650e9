package app.comic.data

import app.layout.PageEntity
import app.model.ChapterLink
import io.reactivex.functions.Function

/**
 * The download check (v1/chapter.download_tips) as the download dialog reads it.
 */
class PageMapper : Function<Any, ChapterLink> {
    override fun apply(t: Any): ChapterLink {
        val page = t as PageEntity
        return ChapterLink(page.payCount, page.paySum, page.size)
    }

    companion object {
        val instance = PageMapper()
    }
}
