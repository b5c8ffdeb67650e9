/*
 * Maps each ReaderOption.Language ordinal to a switch case number: ZH_CN to 1, ZH_TW to 2, and any
 * other language to the array default 0.
 */
package app.reader.util;

import app.reader.option.ReaderOption;

/**
 * 语言选项枚举的 switch 序号映射
 */
public final class LanguageSwitchMap {
    /**
     * Sized by the enum's value count, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$reading$config$model$option$ReaderOption$Language = new int[ReaderOption.Language.values().length];

    static {
        $SwitchMap$reading$config$model$option$ReaderOption$Language[ReaderOption.Language.ZH_CN.ordinal()] = 1;
        $SwitchMap$reading$config$model$option$ReaderOption$Language[ReaderOption.Language.ZH_TW.ordinal()] = 2;
    }
}
