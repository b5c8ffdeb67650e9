/*
 * Builds a model BookSummary2 from a layout ChapterContent by passing its fields positionally, in
 * declaration order, so the order here must match the constructor.
 */
package app.event

import app.layout.ChapterContent
import app.model.BookSummary2
import app.model.MediaResource

object ChapterMapper : Callback<ChapterContent, BookSummary2> {

    override fun map(type: ChapterContent): BookSummary2 {
        return BookSummary2(
            type.id,
            type.volumeId,
            type.title,
            type.images?.map {
                // A null image list stays null rather than becoming empty; each image keeps url,
                // width, height and file size.
                MediaResource(it.url, it.width, it.height, it.fileSize)
            },
            type.author,
            type.wordCount,
            type.commentCount,
            type.likeCount,
            type.pubTime,
            type.price,
            type.vip,
            type.locked
        )
    }
}
