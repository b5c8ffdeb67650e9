/*
 * Extracts a numeric user id from a JWT by converting its payload segment to standard Base64,
 * decoding it and reading the resulting JSON as a map.
 */
package app.util.token

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.text.Charsets

object JwtParser {

    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    // Reads "user_id" from the token's payload segment
    fun parseUserId(token: String): Int {
        return token.split(".").run {
            // A token with fewer than three dot-separated segments yields an empty map, so the
            // result is 0.
            if (size < 3) emptyMap<String, String>()
            else {
                // Converts base64url characters to the alphabet the decoder accepts; missing
                // padding is harmless because the decoder sizes its output from the valid
                // characters only.
                val base64 = get(1).replace('-', '+').replace('_', '/').toCharArray()
                val byteArray = base64.run { Base64Decoder.decode(this) }
                moshi.adapter<Map<String, String>>(Map::class.java).fromJson(String(byteArray, Charsets.UTF_8))
                    ?: emptyMap()
            }
        }["user_id"]?.toInt() ?: 0
    }
}
