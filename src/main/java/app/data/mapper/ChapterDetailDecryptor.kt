/*
 * Decodes a ChapterDetailModel's content with Base64Codec.decodeShuffled, using the constructor's
 * bookId and the detail's own id. It reads the bytes as UTF-8 and returns a copy holding that
 * text, so the input model is left unchanged.
 */
package app.data.mapper

import app.data.crypto.Base64Codec
import com.norleren.comic.remote.model.ChapterDetailModel
import io.reactivex.functions.Function

class ChapterDetailDecryptor(private val bookId: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val detail = t as ChapterDetailModel
        val decoded = Base64Codec.decodeShuffled(bookId, detail.id, detail.content)
        val plain = String(decoded, Charsets.UTF_8)
        return detail.copy(content = plain)
    }
}
