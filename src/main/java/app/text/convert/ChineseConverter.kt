package app.text.convert

import com.github.houbb.opencc4j.util.ZhConverterUtil

/**
 * Converts Chinese text between the simplified and the traditional script (OpenCC dictionaries
 * through opencc4j). TRADITIONAL converts to traditional, SIMPLIFIED to simplified.
 */
enum class ChineseConverter {
    TRADITIONAL {
        override fun convert(text: String): String = ZhConverterUtil.toTraditional(text)
    },
    SIMPLIFIED {
        override fun convert(text: String): String = ZhConverterUtil.toSimple(text)
    };

    abstract fun convert(text: String): String
}
