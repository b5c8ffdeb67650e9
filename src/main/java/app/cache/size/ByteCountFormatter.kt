/*
 * Turns a byte count into text showing only its largest nonzero unit among GB, MB and KB, with
 * smaller units truncated away.
 */
package app.cache.size

import io.reactivex.functions.Function

object ByteCountFormatter : Function<Long, String> {
    @Throws(Exception::class)
    override fun apply(totalSize: Long): String {
        val gb = (totalSize / (1024.toLong() * 1024 * 1024)).toInt()
        val mb = ((totalSize % (1024.toLong() * 1024 * 1024)) / (1024 * 1024)).toInt()
        val kb = ((totalSize % (1024.toLong() * 1024)) / 1024).toInt()

        // Example: 1,572,864 bytes gives gb 0 and mb 1, so the result is 1MB; anything under 1024
        // bytes falls through to 0KB.
        return when {
            gb != 0 -> gb.toString() + "GB"
            mb != 0 -> mb.toString() + "MB"
            kb != 0 -> kb.toString() + "KB"
            else -> "0KB"
        }
    }
}
