/*
 * Turns the current cursor row into whatever UserStore.fromCursor builds, typed as Any.
 */
package app.cache.repository

import android.database.Cursor
import com.norleren.comic.cache.sqlite.UserStore
import io.reactivex.functions.Function

object UserFromCursor : Function<Cursor, Any> {

    override fun apply(cursor: Cursor): Any {
        return UserStore.fromCursor(cursor)
    }
}
