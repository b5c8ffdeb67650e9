/*
 * Accepts only file names that are one character other than '0' followed by four or more digits,
 * matched against the whole name, so 12345 passes but 01234 does not.
 */
package app.cache.size

import java.io.File
import java.io.FilenameFilter

object CacheFileFilter : FilenameFilter {

    private val regex = Regex("[^0]\\d{4,}")

    override fun accept(dir: File, filename: String): Boolean = regex.matches(filename)
}
