/*
 * Closed set of load states; only Error carries a numeric code and message.
 */
package app.reader.util

/**
 * 响应状态
 */
sealed class ResourceState {
    object Loading : ResourceState()
    class Error(val code: Int, val message: String) : ResourceState()
    object Idle : ResourceState()
    object Success : ResourceState()
}
