/*
 * Immutable pair of url and image strings, compared by value.
 */
package app.dialog.recommend

data class LinkBanner(
    val url: String,
    val image: String
)
