/*
 * Declares three display modes, and the constructor discards its description argument, so no
 * description is kept.
 */
package app.core;

public enum TranslationMode {

    OVERLAY("覆盖"),
    TRANSLATION("平移"),
    TRANSLATION_VERTICAL("上下平移");

    TranslationMode(String description) {
    }

}
