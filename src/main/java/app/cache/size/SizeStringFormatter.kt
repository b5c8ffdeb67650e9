/*
 * Formats a byte count as text using one whole unit, the largest nonzero among GB, MB and KB.
 */
package app.cache.size

import io.reactivex.functions.Function

object SizeStringFormatter : Function<Long, String> {
    @Throws(Exception::class)
    override fun apply(totalSize: Long): String {
        val gb = (totalSize / (1024.toLong() * 1024 * 1024)).toInt()
        val mb = ((totalSize % (1024.toLong() * 1024 * 1024)) / (1024 * 1024)).toInt()
        val kb = ((totalSize % (1024.toLong() * 1024)) / 1024).toInt()

        // Example: 5,000 bytes gives gb 0, mb 0 and kb 4, so 4KB; 1,023 bytes gives 0KB.
        return when {
            gb != 0 -> gb.toString() + "GB"
            mb != 0 -> mb.toString() + "MB"
            kb != 0 -> kb.toString() + "KB"
            else -> "0KB"
        }
    }
}
