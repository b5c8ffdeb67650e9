/*
 * Decodes standard Base64 text into bytes in two passes. The first pass counts the valid
 * characters to size the output, and the second packs 6-bit values into bytes. Padding and any
 * other character outside the alphabet are skipped.
 */
package app.util.token

object Base64Decoder {
    // Maps each character to its 6-bit value; -1 marks characters outside the alphabet
    private val decodeTable = ByteArray(256)

    /**
     * Every slot starts at -1, so only A–Z, a–z, 0–9, '+' and '/' decode; '-' and '_' stay
     * invalid.
     */
    init {
        for (i in decodeTable.indices) {
            decodeTable[i] = -1
        }
        for (i in 'A'.toInt()..'Z'.toInt()) {
            decodeTable[i] = (i - 'A'.toInt()).toByte()
        }
        for (i in 'a'.toInt()..'z'.toInt()) {
            decodeTable[i] = (i - 'a'.toInt() + 26).toByte()
        }
        for (i in '0'.toInt()..'9'.toInt()) {
            decodeTable[i] = (i - '0'.toInt() + 52).toByte()
        }
        decodeTable['+'.toInt()] = 62
        decodeTable['/'.toInt()] = 63
    }


    fun decode(data: CharArray): ByteArray {
        var tempLen: Int = data.size
        for (element in data) {
            if ((element.toInt() > 255) || (decodeTable[element.toInt()] < 0)) {
                --tempLen
            }
        }
        // Every 4 characters yield 3 bytes, and a leftover 3 or 2 characters yield 2 or 1. For
        // example, 7 valid characters give 3 + 2 = 5 bytes.
        val len = tempLen / 4 * 3 + when (tempLen % 4) {
            3 -> 2
            2 -> 1
            else -> 0
        }
        val out = ByteArray(len)
        var shift = 0
        var accum = 0
        var index = 0
        for (value in data) {
            // Characters above 255 would index past the table, so they count as invalid.
            val value = if (value.toInt() <= 255) decodeTable[value.toInt()].toInt() else -1
            if (value >= 0) {
                shift += 6
                accum = accum shl 6 or value
                // Once 8 or more bits are pending, the top byte is emitted and the rest stay in
                // accum for the next character.
                if (shift >= 8) {
                    shift -= 8
                    out[index++] = (accum shr shift and 0xff).toByte()
                }
            }
        }
        if (index != out.size) {
            throw Error("Miscalculated data length (wrote $index instead of ${out.size})")
        }
        return out
    }
}
