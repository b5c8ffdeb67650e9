/*
 * Decodes the cursor's current row through DownloadStore.fromCursor, returned as Any for untyped
 * callers.
 */
package app.cache.repository

import android.database.Cursor
import com.norleren.comic.cache.sqlite.DownloadStore
import io.reactivex.functions.Function

object DownloadCursorMapper : Function<Cursor, Any> {

    override fun apply(cursor: Cursor): Any {
        return DownloadStore.fromCursor(cursor)
    }
}
