/*
 * Holds one chapter excerpt for an end page: its id, title and content.
 */
package app.model

data class EndPageChapterContent(
    val id: Int,
    val title: String,
    val content: String
)
