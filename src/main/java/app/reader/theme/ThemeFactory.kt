/*
 * Maps a stored theme id to a new ReadTheme, and each call constructs a fresh instance, so no
 * theme object is shared between lookups.
 */
package app.reader.theme

import app.reader.option.NightTheme
import app.reader.option.ReadTheme
import app.reader.option.OptionStore.ThemeLookup

class ThemeFactory : ThemeLookup {
	override fun createTheme(themeId: String): ReadTheme {
		// Any unrecognized id falls back to DefaultReaderTheme.
		return when (themeId) {
			"default.night" -> NightTheme()
			"theme.1" -> DefaultReaderTheme()
			"theme.2" -> BeigeTheme()
			"theme.3" -> TanTheme()
			"theme.4" -> GreenTheme()
			"theme.5" -> DarkTheme()
			"theme.gray" -> GrayTheme()
			"theme.pink" -> PinkTheme()
			else -> DefaultReaderTheme()
		}
	}
}
