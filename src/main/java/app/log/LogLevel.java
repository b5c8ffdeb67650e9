/*
 * Orders log severities from debug up to error, then LevelNone, so ordinals follow declaration
 * order.
 */
package app.log;

public enum LogLevel {

    // 需要实时观察数据的变化，可以用LevelDebug
    LevelDebug,

    // 一般用于报告程序已正确运行，开发者关心的进程通知用LevelInfo
    LevelInfo,

    // 程序可继续执行，但是收到了一个预料之外的情况，这种情况用LevelWarning
    LevelWarning,

    // 程序无法继续执行错误的话，那记录它们为Error
    LevelError,

    LevelNone


}
