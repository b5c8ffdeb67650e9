/*
 * Every field has a default, so a BannerItem can be built with no arguments.
 */
package app.layout

class BannerItem(
    val id: Int = 0,
    val type: String = "",
    val url: String = "",
    val cover: String = "",
    val desc: String = ""
)
