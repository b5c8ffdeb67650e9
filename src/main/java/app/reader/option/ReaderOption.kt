/*
 * Holds reader layout sizes in pixels, the theme and the language. Each setter records what
 * changed in a bitmask, and notifyObservers later delivers and clears it, so several changes reach
 * listeners as one callback.
 */
package app.reader.option

/**
 * 阅读配置的封装类
 * 内部字段均存储 pixel 值
 */
class ReaderOption(theme: ReadTheme) {

    var theme: ReadTheme = theme
        private set

    interface OptionListener {
        fun onOptionsChanged(theme: Boolean, fontSize: Boolean, language: Boolean)
    }

    /**
     * Shared by every size delegate to set bit 2, and it sits above them because property
     * initializers run in order.
     */
    private val onChange = { dirtyFlags = dirtyFlags.or(2) }

    var primaryFontSize: Int by ChangeTrigger(0, onChange)
    var secondaryFontSize: Int by ChangeTrigger(0, onChange)
    var marginTop: Int by ChangeTrigger(0, onChange)
    var marginStart: Int by ChangeTrigger(0, onChange)
    var marginEnd: Int by ChangeTrigger(0, onChange)
    var marginBottom: Int by ChangeTrigger(0, onChange)
    var lineSpaceExtra: Int by ChangeTrigger(0, onChange)
    var paragraphSpaceExtra: Int by ChangeTrigger(0, onChange)
    var marginTopExtra: Int by ChangeTrigger(0, onChange)
    var language: Language = Language.ZH_CN
        private set
    var headerMarginTop: Int by ChangeTrigger(0, onChange)
    var headerMarginBottom: Int by ChangeTrigger(0, onChange)

    /**
     * Created on the first addObserver call and stays null while no one observes.
     */
    private var observers: MutableList<OptionListener>? = null

    /**
     * 位掩码标记
     * 8 -> theme changed
     * 4 -> language changed
     * 2 -> 尺寸类数值 changed
     */
    private var dirtyFlags = 0x00

    fun addObserver(observer: OptionListener) {
        if (observers == null) {
            observers = mutableListOf()
        }
        observers?.add(observer)
    }

    fun updateLanguage(language: Language) {
        if (this.language == language) {
            return
        }
        this.language = language
        dirtyFlags = dirtyFlags.or(4)
    }

    /**
     * Unlike updateLanguage, this sets bit 8 even when the same theme is passed again.
     */
    fun setTheme(theme: ReadTheme) {
        this.theme = theme
        dirtyFlags = dirtyFlags.or(8)
    }

    fun getThemeOverlayColor(): Int = theme.textColor

    fun getThemeId(): String {
        return theme.themeId
    }

    val isNightMode: Boolean
        get() = theme.isNightMode

    /**
     * 将累积的变更标记分发给所有 observer 并清空标记
     */
    fun notifyObservers() {
        // Flags are copied and cleared before dispatch, so a listener that changes options starts
        // a new batch. For example, a size change plus a language change give 6, reported as
        // (false, true, true).
        if (dirtyFlags > 0) {
            val dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0x00
            observers?.forEach {
                it.onOptionsChanged(
                        dirtyFlags.and(8) > 0,
                        dirtyFlags.and(2) > 0,
                        dirtyFlags.and(4) > 0
                )
            }
        }
    }

    /**
     * code is only a constructor parameter, while saveOptions persists name and loadOptions reads
     * it back with valueOf.
     */
    enum class Language(code: String) {
        ZH_CN("zh_cn"), ZH_TW("zh_tw")
    }
}
