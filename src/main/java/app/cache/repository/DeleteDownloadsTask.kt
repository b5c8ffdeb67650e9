/*
 * Deletes whole books from both download tables in one transaction, then removes each book's
 * cached files and comic directory.
 */
package app.cache.repository

import app.cache.property.FileCacheProperty
import io.reactivex.functions.Action
import java.io.File

class DeleteDownloadsTask(
    val repository: CacheRepository,
    val bookIds: IntArray
) : Action {
    override fun run() {
        val db = repository.provider.cache
        val tx = db.newTransaction()
        try {
            val where =  "book_id in (${bookIds.joinToString(",")})"
            // An empty argument array is enough because the ids are inlined into the where text.
            db.delete("download", where, *arrayOf<String>())
            db.delete("download_book","book_id in (${bookIds.joinToString(",")})", *arrayOf<String>())
            tx.markSuccessful()
        } finally {
            tx.end()
        }
        // Reached only after the transaction committed, since an exception above leaves run before
        // this point.
        bookIds.forEach { bookId ->
            FileCacheProperty.deleteCacheFile(bookId.toString(), "book")
            val bookDir =  File(repository.provider.getComicDir(), bookId.toString())
            if (bookDir.exists()) {
               bookDir.deleteRecursively()
            }
        }
    }
}
