/*
 * Converts purchase summary responses into a mutable list of BookRecord, copying ten values per
 * item in order, the cover included.
 */
package app.comic.data

import app.layout.ItemResponse
import app.model.BookRecord
import app.model.ImagePair
import io.reactivex.functions.Function

object BookRecordListMapper : Function<List<ItemResponse>, MutableList<BookRecord>> {
    override fun apply(responses: List<ItemResponse>): MutableList<BookRecord> {
        // Unlike getSubscribeRecord in ConfigRepositoryImpl, which leaves the image null when
        // there is no cover, this keeps a non-null pair whose parts may be null.
        return responses.map { 
            // An image pair is always created, with null parts when there is no image.
            val image = it.bookCover.let { img -> 
                ImagePair(img?.vert, img?.horz)
            }
            BookRecord(
                it.coin,
                it.premium,
                it.costNum,
                it.bookId,
                it.bookName,
                it.authorName,
                image,
                it.entireSubscription,
                it.costTime,
                it.sectionId
            )
        }.toMutableList()
    }
}
