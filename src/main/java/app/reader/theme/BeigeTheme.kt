/*
 * Reading theme "theme.2" with a solid-color background, fixed text and hint colors, and day mode.
 */
package app.reader.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.reader.option.ReadTheme

class BeigeTheme : ReadTheme {
	private var cachedBackground: Drawable? = null

	override val themeId: String
		get() = "theme.2"

	override val isNightMode: Boolean
		get() = false

	/**
	 * Vertical layouts get a new ColorDrawable on each call. Other layouts build one on first use
	 * and reuse it from cachedBackground afterwards.
	 */
	override fun getBackground(context: Context, vertical: Boolean): Drawable =
		if (vertical) {
			ColorDrawable(Color.parseColor("#f5eace"))
		} else {
			cachedBackground ?: run {
				ColorDrawable(Color.parseColor("#f5eace"))
					.also { cachedBackground = it }
			}
		}

	override val textColor: Int get() = Color.parseColor("#454545")
	override val hintColor: Int get() = Color.parseColor("#a1a1a1")
}
