/*
 * Chapter data that ChapterMapper turns into BookSummary2; images and author have no defaults and
 * may be null.
 */
package app.layout

class ChapterContent(
    val id: Int = 0,
    val volumeId: Int = 0,
    val title: String = "",
    val images: List<ChapterImage>?,
    val author: String?,
    var wordCount: Int = 0,
    var commentCount: Int = 0,
    var likeCount: Int = 0,
    var pubTime: String = "",
    var price: Int = 0,
    val vip: Int = 0,
    val locked: Boolean = false,

)
