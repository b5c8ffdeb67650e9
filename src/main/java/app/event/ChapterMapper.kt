package app.event

import app.layout.ChapterContent
import app.model.BookSummary2
import app.model.MediaResource

object ChapterMapper : Callback<ChapterContent, BookSummary2> {

    override fun map(type: ChapterContent): BookSummary2 {
        return BookSummary2(
            id = type.id,
            volumeId = type.volumeId,
            title = type.title,
            images = type.images?.map {
                // A null images list stays null rather than becoming empty; each image keeps url,
                // width, height and fileSize.
                MediaResource(it.url, it.width, it.height, it.fileSize)
            },
            author = type.author,
            wordCount = type.wordCount,
            commentCount = type.commentCount,
            likeCount = type.likeCount,
            pubTime = type.pubTime,
            price = type.price,
            vip = type.vip,
            locked = type.locked
        )
    }
}
