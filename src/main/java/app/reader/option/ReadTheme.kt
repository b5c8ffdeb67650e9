package app.reader.option

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * A reading theme: its id, whether it is a night theme, the page background and the text colours.
 */
interface ReadTheme {
    val themeId: String

    val isNightMode: Boolean

    /**
     * The page background; [fresh] asks for a new drawable instead of a cached one.
     */
    fun getBackground(context: Context, fresh: Boolean): Drawable

    val textColor: Int

    val hintColor: Int
}
