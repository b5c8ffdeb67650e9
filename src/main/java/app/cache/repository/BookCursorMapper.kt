/*
 * Maps the cursor's current row to a CacheBook through BookStore.fromCursor, usable wherever an
 * RxJava Function is expected.
 */
package app.cache.repository

import android.database.Cursor
import com.norleren.comic.cache.model.CacheBook
import com.norleren.comic.cache.sqlite.BookStore
import io.reactivex.functions.Function

object BookCursorMapper : Function<Cursor, CacheBook> {

    override fun apply(cursor: Cursor): CacheBook {
        return BookStore.fromCursor(cursor)
    }
}
