/*
 * Reading theme "theme.1" backed by a drawable resource, with fixed text and hint colors and day
 * mode.
 */
package app.reader.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dalnetec.i18n.app.R
import app.reader.option.ReadTheme

class DefaultReaderTheme : ReadTheme {
	private var cachedBackground: Drawable? = null

	override val themeId: String
		get() = "theme.1"

	override val isNightMode: Boolean
		get() = false

	/**
	 * Vertical calls load the resource every time, while other calls cache the first load. A null
	 * load is stored before !! throws, so the next call tries again.
	 */
	override fun getBackground(context: Context, vertical: Boolean): Drawable =
		if (vertical) {
			ContextCompat.getDrawable(context, R.drawable.background_reader_default)!!
		} else {
			cachedBackground ?: run {
				ContextCompat.getDrawable(context, R.drawable.background_reader_default)
					.also { cachedBackground = it }!!
			}
		}

	override val textColor: Int
		get() = Color.parseColor("#443600")

	override val hintColor: Int
		get() = Color.parseColor("#666666")
}
