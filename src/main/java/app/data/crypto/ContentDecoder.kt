package app.data.crypto

import android.util.Base64

/**
 * Plain Base64, the last step in reading a chapter's content once Base64Codec has undone the
 * shuffle of its alphabet.
 */
internal object ContentDecoder {
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
