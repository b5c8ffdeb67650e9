package app.model

/**
 * One message of the user's message centre; addTime is in epoch seconds.
 */
data class MessageItem(
    val id: Int,
    val title: String,
    val content: String,
    val statusCode: String,
    val addTime: Int
)
