package app.model

/**
 * Every parameter has a default, so Banner() works. desc is accepted but not kept.
 */
class Banner(
    val id: Int = 0,
    val type: String = "",
    val url: String = "",
    val cover: String = "",
    desc: String = "",
)
