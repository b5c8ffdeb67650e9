package app.layout

/**
 * What downloading the chosen chapters takes: the number of chapters still to pay for, the coins
 * they cost and the download size in bytes.
 */
class PageEntity(
    val payCount: Int,
    val paySum: Int,
    val size: Long
)
