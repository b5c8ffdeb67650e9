package app.model

/**
 * What downloading the chosen chapters takes, as the download dialog shows it: the chapters still
 * to pay for, the coins they cost and the download size in bytes.
 */
class ChapterLink(
    val payCount: Int,
    val paySum: Int,
    val size: Long
)
