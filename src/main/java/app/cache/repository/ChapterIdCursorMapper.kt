/*
 * Reads chapter_id from the current row as an Int, returned under the looser Any type.
 */
package app.cache.repository

import android.database.Cursor
import io.reactivex.functions.Function

object ChapterIdCursorMapper : Function<Cursor, Any> {

    override fun apply(cursor: Cursor): Any {
        return cursor.getInt(cursor.getColumnIndex("chapter_id"))
    }
}
