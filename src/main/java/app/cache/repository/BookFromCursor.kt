/*
 * Exposes BookStore.fromCursor as an RxJava Function, turning each cursor row it receives into a
 * CacheBook.
 */
package app.cache.repository

import android.database.Cursor
import com.norleren.comic.cache.sqlite.BookStore
import com.norleren.comic.cache.model.CacheBook
import io.reactivex.functions.Function

object BookFromCursor : Function<Cursor, CacheBook> {

    override fun apply(cursor: Cursor): CacheBook {
        return BookStore.fromCursor(cursor)
    }
}
