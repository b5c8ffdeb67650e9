package app.comic.data

import app.cache.property.ConfigHolder
import io.reactivex.functions.Action
import java.io.File

/**
 * Empties the file cache (catalogues and store pages under ConfigHolder.mCacheDir); the next
 * loads fetch them again.
 */
object CacheClearAction : Action {
    override fun run() {
        File(ConfigHolder.mCacheDir).listFiles()?.forEach { it.deleteRecursively() }
    }
}
