/*
 * Batch form of the page decoding. For each chapter in the list, each page url is decoded through
 * Base64Codec.decodeShuffled, using bookId and that chapter's chapterId, then through
 * decodeToString. The result is written back in place, and the same list is returned.
 */
package app.data.mapper

import app.data.crypto.Base64Codec
import com.norleren.comic.remote.model.ChapterModel
import io.reactivex.functions.Function

class ChapterPageDecryptor(
    private val bookId: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<ChapterModel>
        list.forEach { chapter ->
            chapter.content?.forEach { page ->
                val raw = Base64Codec.decodeShuffled(bookId, chapter.chapterId, page.url)
                page.url = Base64Codec.decodeToString(String(raw))
            }
        }
        return list
    }
}
