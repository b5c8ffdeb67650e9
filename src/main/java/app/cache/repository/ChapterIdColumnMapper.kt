/*
 * Reads the chapter_id column of the cursor's current row as an Int.
 */
package app.cache.repository

import android.database.Cursor
import io.reactivex.functions.Function

object ChapterIdColumnMapper : Function<Cursor, Int> {

    override fun apply(cursor: Cursor): Int {
        return cursor.getInt(cursor.getColumnIndex("chapter_id"))
    }
}
