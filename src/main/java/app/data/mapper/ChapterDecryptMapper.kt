/*
 * Rx map step that rewrites each page url of one ChapterModel in place. Each url goes through
 * Base64Codec.decodeShuffled, keyed by the constructor's bookId and chapterId, and then through
 * decodeToString. The same model instance is returned.
 */
package app.data.mapper

import app.data.crypto.Base64Codec
import com.norleren.comic.remote.model.ChapterModel
import io.reactivex.functions.Function

class ChapterDecryptMapper(
    private val bookId: Int,
    private val chapterId: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val model = t as ChapterModel
        // A null content list leaves the model untouched.
        model.content?.forEach { page ->
            val decoded = Base64Codec.decodeShuffled(bookId, chapterId, page.url)
            page.url = Base64Codec.decodeToString(String(decoded))
        }
        return model
    }
}
