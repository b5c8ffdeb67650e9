/*
 * Reading theme "theme.gray" backed by a drawable resource, with fixed text and hint colors and
 * day mode.
 */
package app.reader.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dalnetec.i18n.app.R
import app.reader.option.ReadTheme

class GrayTheme : ReadTheme {

	private var cachedBackground: Drawable? = null

	override val themeId: String
		get() = "theme.gray"

	/**
	 * Vertical calls load the resource every time, while other calls cache the first load. A null
	 * load is stored before !! throws, so the next call tries again.
	 */
	override fun getBackground(context: Context, verticalLayout: Boolean): Drawable =
		if (verticalLayout) {
			ContextCompat.getDrawable(context, R.drawable.reader_background_theme_gray)!!
		} else {
			cachedBackground ?: run {
				ContextCompat.getDrawable(context, R.drawable.reader_background_theme_gray)
					.also { cachedBackground = it }!!
			}
		}

	override val isNightMode: Boolean get() = false
	override val textColor: Int get() = Color.parseColor("#3a342b")
	override val hintColor: Int get() = Color.parseColor("#a1a1a1")
}
