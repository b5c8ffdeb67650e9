package app.state

/**
 * The state a Resource carries: still loading, loaded with data, or failed with a message.
 */
enum class ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR
}
