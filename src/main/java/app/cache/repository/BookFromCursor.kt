package app.cache.repository

import android.database.Cursor
import com.norleren.comic.cache.sqlite.BookStore
import io.reactivex.functions.Function

/**
 * Returns the raw cached book from the current cursor row, unconverted.
 */
object BookFromCursor : Function<Cursor, Any> {

    override fun apply(cursor: Cursor): Any {
        return BookStore.queries.fromCursor(cursor)
    }
}
