/*
 * Immutable value holding one advertisement's title, description, cover image and target URL.
 */
package app.model

data class Advertising(
    val title: String,
    val describe: String,
    val cover: String,
    val url: String,
)
