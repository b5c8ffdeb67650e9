/*
 * A data class, so equal vert and horz make equal instances; either may be null.
 */
package app.layout

data class ImageEntity(
    val vert: String?,
    val horz: String?
)
