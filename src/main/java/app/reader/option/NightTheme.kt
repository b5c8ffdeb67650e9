/*
 * Supplies a fixed dark reading theme, with night mode on, constant hint and text colors, and a
 * solid background drawable that is built once and shared unless a fresh one is asked for.
 */
package app.reader.option

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

internal class NightTheme : ReadTheme {

    override val themeId: String
        get() = "default.night"

    override val isNightMode: Boolean
        get() = true

    override val hintColor: Int
        get() = Color.parseColor("#222020")

    override val textColor: Int
        get() = Color.parseColor("#38FFFFFF")

    // fresh 为 true 时返回新的 Drawable, 否则复用缓存
    override fun getBackground(context: Context, fresh: Boolean): Drawable {
        if (fresh) {
            return ColorDrawable(Color.parseColor("#121212"))
        }
        // Created on the first non-fresh call and reused after that.
        if (cacheDrawable == null) {
            cacheDrawable = ColorDrawable(Color.parseColor("#121212"))
        }
        return cacheDrawable!!
    }

    private var cacheDrawable: Drawable? = null
}
