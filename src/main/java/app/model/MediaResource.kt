/*
 * Holds a media URL together with its pixel width and height.
 */
package app.model

class MediaResource(
    val url: String,
    type: Int,
    val width: Int,
    val height: Int
)
