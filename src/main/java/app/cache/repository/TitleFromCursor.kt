/*
 * Returns the second column (index 1) of the current row as a String.
 */
package app.cache.repository

import android.database.Cursor
import io.reactivex.functions.Function

object TitleFromCursor : Function<Cursor, Any> {

    override fun apply(cursor: Cursor): Any {
        return cursor.getString(1)
    }
}
