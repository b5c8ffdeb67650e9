/*
 * Removes the given chapters of one book from the download tables inside one transaction, then
 * deletes their cached files and comic directories on disk.
 */
package app.cache.repository

import app.cache.property.FileCacheProperty
import io.reactivex.functions.Action
import java.io.File

class DeleteChapterDownloadsTask(
    val repository: CacheRepository,
    val chapterIds: IntArray,
    val bookId: Int
) : Action {
    override fun run() {
        val db = repository.provider.cache

        val tx = db.newTransaction()
        try {
            // Chapter ids are spliced into the IN list as text while the book id is a bound
            // argument; ids 3 and 7 give "chapter_id in (3,7)".
            db.delete("download",
                "book_id=? AND chapter_id in (${chapterIds.joinToString(separator = ",")})",
                *arrayOf<String>(bookId.toString()))
            val cursor = db.query("SELECT * FROM download WHERE book_id=? ORDER BY seq_no", bookId)
            // An empty result means no chapter of this book is still listed as downloaded, so its
            // download_book row is removed too.
            if (!cursor.moveToFirst()) {
                db.delete("download_book", "book_id=?",  *arrayOf<String>(bookId.toString()))
            } else {
                repository.markBookDeleted(bookId)
            }
            cursor.close()
            tx.markSuccessful()
        } finally {
            tx.end()
        }

        // File cleanup starts only after the transaction ends; an exception in the database steps
        // leaves run before reaching it.
        chapterIds.forEach { chapterId ->
            FileCacheProperty.deleteCacheFile("$bookId/$chapterId", "book")
            val chapterDir =  File(repository.provider.getComicDir(), "$bookId/$chapterId")
            if (chapterDir.exists()) {
                chapterDir.deleteRecursively()
            }
        }
    }
}
