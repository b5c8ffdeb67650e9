/*
 * Static helpers over two SharedPreferences stores: mPreferences holds reader flags, and
 * mPreferences2 holds login time, popup positions and share actions. Both lateinit fields must be
 * assigned before any call, or access throws.
 */
package app.reader.util

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.TranslationMode

object ReaderPrefs {
    lateinit var mPreferences: SharedPreferences
    lateinit var mPreferences2: SharedPreferences

    @JvmStatic
    fun editPreferences(flip: TranslationMode) {
        mPreferences.edit(action = FlipAnimationSaver(flip))
    }

    @JvmStatic
    fun consumeFirstOpen(): Boolean {
        // The read happens before the edit, so the caller gets the stored value, and a missing key
        // counts as true.
        val isFirstOpen = mPreferences.getBoolean("reader_first_open", true)
        mPreferences.edit(action = ClearFirstOpenFlag)
        return isFirstOpen
    }

    @JvmStatic
    fun resetFlags() {
        mPreferences.edit(action = FetchTimeSaver)
    }

    @JvmStatic
    fun getLoginRegTime(): Long {
        return mPreferences2.getLong("user_login_reg_time", 0)
    }

    @JvmStatic
    fun getPopupPosition(position: Int): Pair<Int, Long> {
        // Both values default to 0 when nothing was saved for this position.
        val time = mPreferences2.getLong("popup_act:position:$position:time", 0)
        val pos = mPreferences2.getInt("popup_act:position:$position", 0)
        return pos to time
    }

    @JvmStatic
    fun savePopupPosition(popupId: Int, id: Int) {
        // The id and the current wall-clock time go in one asynchronous edit, under the same keys
        // getPopupPosition reads.
        mPreferences2.edit()
            .putInt("popup_act:position:$popupId", id)
            .putLong("popup_act:position:$popupId:time", System.currentTimeMillis())
            .apply()
    }

    @JvmStatic
    fun setShareAction(share: Boolean) {
        mPreferences2.edit().putBoolean("share_action", share).apply()
        mPreferences2.edit().putLong("share_action_time", System.currentTimeMillis()).apply()
    }
}
