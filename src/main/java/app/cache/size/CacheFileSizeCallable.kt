/*
 * Totals the sizes, as ToastUtils.getFileSize reports them, of the directory entries that
 * CacheFileFilter accepts.
 */
package app.cache.size

import app.util.ToastUtils
import java.io.File
import java.util.concurrent.Callable

class CacheFileSizeCallable(private val directory: File) : Callable<Long> {

    @Throws(Exception::class)
    override fun call(): Long {
        // If listFiles returns null, for example for a missing directory, this throws and the Rx
        // chain hands the error to its error consumer.
        return directory.listFiles(CacheFileFilter)
                .map { ToastUtils.getFileSize(it) }
                .sum()
    }
}
