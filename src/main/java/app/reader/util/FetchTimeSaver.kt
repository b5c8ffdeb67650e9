/*
 * Editor action that stores the current wall-clock time in milliseconds under
 * last_fetch_acts_time. The caller applies the editor.
 */
package app.reader.util

import android.content.SharedPreferences

/**
 * 保存上次拉取的时间
 */
object FetchTimeSaver : (SharedPreferences.Editor) -> Unit {
    override fun invoke(it: SharedPreferences.Editor) {
        it.putLong("last_fetch_acts_time", System.currentTimeMillis())
    }
}
