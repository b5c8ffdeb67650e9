package app.model

/**
 * Shortcut entry; every field defaults to an empty string when left out.
 */
class Shortcut(
    val id: String = "",
    val title: String = "",
    val url: String = "",
    val icon: String = "",
    val appLink: String = "",
)
