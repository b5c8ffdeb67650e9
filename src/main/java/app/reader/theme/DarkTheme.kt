/*
 * Reading theme "theme.5" with a solid-color background, fixed text and hint colors, and
 * isNightMode false.
 */
package app.reader.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.option.ReadTheme

class DarkTheme : ReadTheme {
	private var cachedBackground: Drawable? = null

	override val themeId: String
		get() = "theme.5"

	override val isNightMode: Boolean
		get() = false

	/**
	 * Vertical layouts get a new ColorDrawable on each call. Other layouts build one on first use
	 * and reuse it from cachedBackground afterwards.
	 */
	override fun getBackground(context: Context, vertical: Boolean): Drawable =
		if (vertical) ColorDrawable(Color.parseColor("#3a3131"))
		else cachedBackground ?: run {
			ColorDrawable(Color.parseColor("#3a3131"))
				.also { cachedBackground = it }
		}

	override val textColor: Int get() = Color.parseColor("#95938f")
	override val hintColor: Int get() = Color.parseColor("#4a4342")
}
