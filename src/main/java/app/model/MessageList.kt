/*
 * Holds one message entry with its title, content, status code and add time.
 */
package app.model

data class MessageList(
    val id: Int,
    val title: String,
    val content: String,
    val statusCode: String,
    val addTime: Int
)
