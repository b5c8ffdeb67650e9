/*
 * Loads and saves ReaderOption values in the "reader_option" shared preferences. loadOptions
 * builds a default set from display-scaled dp and sp sizes and the system locale. It then creates
 * a new option object whose every field is the stored value or that default. saveOptions writes
 * the same keys back, and the theme id passes through ThemeLookup as a plain string.
 */
package app.reader.option

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.reader.option.ReaderOption.Language
import java.util.Locale

/**
 * Converts sp to pixels for the system display, and the added 0.5 makes the later toInt round to
 * nearest: 18 sp at scale 2.75 gives 49.5 + 0.5 = 50.
 */
private fun spToPx(sp: Float): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics) + 0.5f
}

/**
 * Same rounding as spToPx but scaled by density, so 16 dp at density 2.0 gives 32.5, then 32 after
 * toInt.
 */
private fun dpToPx(dp: Float): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics) + 0.5f
}

object OptionStore {

    private var instance: ReaderOption? = null

    @JvmStatic
    fun loadOptions(context: Context, lookup: ThemeLookup): ReaderOption {
        // Mode 0 is MODE_PRIVATE, and a missing theme id falls back to "default.light".
        val themeId =  context.getSharedPreferences("reader_option", 0)
                .getString("theme_id", "default.light")!!
        val theme = lookup.createTheme(themeId)
        // Defaults come from instance when it is set, otherwise from the fixed dp and sp values
        // below.
        val default = instance ?: ReaderOption(theme).also {
            it.primaryFontSize = spToPx(18F).toInt()
            it.secondaryFontSize = spToPx(12F).toInt()
            it.marginTop = dpToPx(8F).toInt()
            it.marginStart = dpToPx(16F).toInt()
            it.marginEnd = dpToPx(16F).toInt()
            it.marginBottom = dpToPx(8F).toInt()
            it.lineSpaceExtra = dpToPx(12F).toInt()
            it.paragraphSpaceExtra = dpToPx(8F).toInt()
            it.headerMarginTop = dpToPx(32F).toInt()
            it.headerMarginBottom = dpToPx(32F).toInt()
            it.marginTopExtra = dpToPx(24F).toInt()

            // 根据系统默认地区判断使用哪种繁简体
            val country = Locale.getDefault().country
            val language = Locale.getDefault().language
            val locale = when (country) {
                "TW", "HK", "MO" -> Locale.TRADITIONAL_CHINESE
                "MY", "SG", "CN" -> Locale.SIMPLIFIED_CHINESE
                else -> Locale.getDefault()
            }
            it.updateLanguage(if (locale == Locale.SIMPLIFIED_CHINESE) Language.ZH_CN else Language.ZH_TW)
        }

        // Each stored int overrides the default. Because the delegates start at 0, every non-zero
        // assignment here also sets the size dirty bit on the new object.
        val options = ReaderOption(theme).also {
            it.primaryFontSize = (context.getSharedPreferences("reader_option", 0)
                    .getInt("primary_font_size", default.primaryFontSize))
            it.secondaryFontSize = (context.getSharedPreferences("reader_option", 0)
                    .getInt("secondary_font_size", default.secondaryFontSize))
            it.marginTop = (context.getSharedPreferences("reader_option", 0)
                    .getInt("margin_top", default.marginTop))
            it.marginStart = (context.getSharedPreferences("reader_option", 0)
                    .getInt("margin_start", default.marginStart))
            it.marginEnd = (context.getSharedPreferences("reader_option", 0)
                    .getInt("margin_end", default.marginEnd))
            it.marginBottom = (context.getSharedPreferences("reader_option", 0)
                    .getInt("margin_bottom", default.marginBottom))
            it.lineSpaceExtra = (context.getSharedPreferences("reader_option", 0)
                    .getInt("line_space_extra", default.lineSpaceExtra))
            it.paragraphSpaceExtra = (context.getSharedPreferences("reader_option", 0)
                    .getInt("paragraph_space_extra", default.paragraphSpaceExtra))
            it.headerMarginTop = (context.getSharedPreferences("reader_option", 0)
                    .getInt("header_margin_top", default.headerMarginTop))
            it.headerMarginBottom = (context.getSharedPreferences("reader_option", 0)
                    .getInt("header_margin_bottom", default.headerMarginBottom))
            it.marginTopExtra = (context.getSharedPreferences("reader_option", 0)
                    .getInt("margin_top_extra", default.marginTopExtra))

            val lang = context.getSharedPreferences("reader_option", 0)
                    .getString("lang", null)

            // Language.valueOf throws IllegalArgumentException if the stored name matches no
            // constant.
            it.updateLanguage(lang?.let { Language.valueOf(it) } ?: default.language)
        }
        return options
    }

    @JvmStatic
    fun saveOptions(context: Context, option: ReaderOption) {
        val edit = context.getSharedPreferences("reader_option", 0)
                .edit()
        edit.putInt("primary_font_size", option.primaryFontSize)
        edit.putInt("secondary_font_size", option.secondaryFontSize)
        edit.putInt("margin_top", option.marginTop)
        edit.putInt("margin_start", option.marginStart)
        edit.putInt("margin_end", option.marginEnd)
        edit.putInt("margin_bottom", option.marginBottom)
        edit.putInt("line_space_extra", option.lineSpaceExtra)
        edit.putInt("paragraph_space_extra", option.paragraphSpaceExtra)
        edit.putInt("header_margin_top", option.headerMarginTop)
        edit.putInt("header_margin_bottom", option.headerMarginBottom)
        edit.putInt("margin_top_extra", option.marginTopExtra)
        // 保存主题的时候如果保存的是 night 模式, 保存默认模式
        edit.putString("theme_id",
                if (option.getThemeId() == "default.night") "default.theme"
                else option.getThemeId())
        edit.putString("lang", option.language.name)
        edit.apply()
    }

    /**
     * Maps a stored id to a theme, and loadOptions calls it with the saved id or "default.light".
     */
    interface ThemeLookup {
        fun createTheme(themeId: String): ReadTheme
    }
}
