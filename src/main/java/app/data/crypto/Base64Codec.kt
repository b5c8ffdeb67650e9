/*
 * Holds the 64-character Base64 alphabet plus '=' as a 65-entry byte table, along with two static
 * helpers that keep no state between calls. decodeToString passes non-blank input to
 * ContentDecoder.decode and reads the returned bytes as UTF-8. decodeShuffled cuts the table into
 * blocks whose size comes from two integers and builds a substitution map from them. It then
 * replaces each input character through that map, giving one byte per character.
 */
package app.data.crypto

internal class Base64Codec private constructor() {
    companion object DecoderHelper {
        /**
         * Order matters: decodeShuffled slices this table by position, so reordering or adding
         * entries changes every mapping it builds.
         */
        val ENCODE_TABLE = byteArrayOf(
            'A'.code.toByte(),
            'B'.code.toByte(),
            'C'.code.toByte(),
            'D'.code.toByte(),
            'E'.code.toByte(),
            'F'.code.toByte(),
            'G'.code.toByte(),
            'H'.code.toByte(),
            'I'.code.toByte(),
            'J'.code.toByte(),
            'K'.code.toByte(),
            'L'.code.toByte(),
            'M'.code.toByte(),
            'N'.code.toByte(),
            'O'.code.toByte(),
            'P'.code.toByte(),
            'Q'.code.toByte(),
            'R'.code.toByte(),
            'S'.code.toByte(),
            'T'.code.toByte(),
            'U'.code.toByte(),
            'V'.code.toByte(),
            'W'.code.toByte(),
            'X'.code.toByte(),
            'Y'.code.toByte(),
            'Z'.code.toByte(),
            'a'.code.toByte(),
            'b'.code.toByte(),
            'c'.code.toByte(),
            'd'.code.toByte(),
            'e'.code.toByte(),
            'f'.code.toByte(),
            'g'.code.toByte(),
            'h'.code.toByte(),
            'i'.code.toByte(),
            'j'.code.toByte(),
            'k'.code.toByte(),
            'l'.code.toByte(),
            'm'.code.toByte(),
            'n'.code.toByte(),
            'o'.code.toByte(),
            'p'.code.toByte(),
            'q'.code.toByte(),
            'r'.code.toByte(),
            's'.code.toByte(),
            't'.code.toByte(),
            'u'.code.toByte(),
            'v'.code.toByte(),
            'w'.code.toByte(),
            'x'.code.toByte(),
            'y'.code.toByte(),
            'z'.code.toByte(),
            '0'.code.toByte(),
            '1'.code.toByte(),
            '2'.code.toByte(),
            '3'.code.toByte(),
            '4'.code.toByte(),
            '5'.code.toByte(),
            '6'.code.toByte(),
            '7'.code.toByte(),
            '8'.code.toByte(),
            '9'.code.toByte(),
            '+'.code.toByte(),
            '/'.code.toByte(),
            '='.code.toByte()
        )

        val EMPTY_BYTES = ByteArray(0)

        /**
         * Whitespace-only input counts as blank and skips decoding entirely.
         */
        @JvmStatic
        fun decodeToString(origin: String): String =
            if (origin.isBlank()) "" else String(
                ContentDecoder.decode(origin),
                Charsets.UTF_8
            )

        /**
         * [cryptString] crypted String
         */
        @JvmStatic
        fun decodeShuffled(first: Int, second: Int, cryptString: String): ByteArray {
            // Create new key array
            val interval = (first + second) % 65 + 1
            var origin = ENCODE_TABLE.size
            // For a non-negative first+second the interval is 1 to 65; the array holds the block
            // starts 0, interval, 2*interval and so on, so interval 20 gives [0, 20, 40, 60], and
            // when interval divides 65 the last start equals 65 and its block is empty.
            val intervals = IntArray(origin / interval + 1)
            for (i in 0..intervals.lastIndex) {
                intervals[i] = i * interval
            }
            val keyListMap = mutableMapOf<Byte, Byte>()

            val encodedChars = ByteArray(cryptString.length)

            // 按照指定间隔插入字符
            var index = 0
            // Walks the blocks from last to first and maps each block's characters, in order, onto
            // the next table positions. With interval 20, table[60..64] maps to table[0..4],
            // table[40..59] to table[5..24], table[20..39] to table[25..44] and table[0..19] to
            // table[45..64], so each of the 65 entries is mapped once.
            for (p in intervals.indices.reversed()) {
                for (v in 0 until origin - intervals[p]) {
                    keyListMap[ENCODE_TABLE[intervals[p] + v]] = ENCODE_TABLE[index++]
                }
                // origin now marks the exclusive end of the next, earlier block.
                origin = intervals[p]
            }

            index = 0
            cryptString.forEach {
                // Each character is narrowed to its low byte before the lookup, and anything not
                // in the table becomes 0, so the output length always equals the input length.
                encodedChars[index++] = keyListMap[it.code.toByte()] ?: 0
            }

            return encodedChars
        }
    }
}
