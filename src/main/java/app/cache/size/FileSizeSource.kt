package app.cache.size

import java.io.File
import java.util.concurrent.Callable

/**
 * Deletes the cache entries that CacheFileFilter matches in the directory and returns the size
 * of what the directory still holds, for CachePresenter.deleteCache to show.
 */
class FileSizeSource(private val presenter: CachePresenter, private val directory: File) : Callable<Long> {

    override fun call(): Long {
        directory.listFiles(CacheFileFilter)?.forEach { it.deleteRecursively() }
        return CacheFileSizeCallable(directory).call()
    }
}
