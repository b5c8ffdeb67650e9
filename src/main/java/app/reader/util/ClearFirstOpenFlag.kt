/*
 * Editor action that writes false under reader_first_open; it only puts the value, so the caller
 * must still apply or commit the editor.
 */
package app.reader.util

import android.content.SharedPreferences

/**
 * 将 reader_first_open 置为 false。
 */
object ClearFirstOpenFlag : (SharedPreferences.Editor) -> Unit {
    override fun invoke(it: SharedPreferences.Editor) {
        it.putBoolean("reader_first_open", false)
    }
}
