/*
 * One chapter image's url and size, which ChapterMapper copies into a MediaResource.
 */
package app.layout

class ChapterImage(
    val url: String,
    val width: Int,
    val height: Int,
    val fileSize: Int
)
