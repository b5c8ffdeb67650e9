package app.push

/**
 * Handles the data of a data-only push message; FCMService picks the handler by the message's
 * "data_action".
 */
interface NotificationDataHandler {
    fun handle(data: Map<String, String>)

    /** For a data action the app does not know: the data is dropped. */
    class NoOpDataHandler : NotificationDataHandler {
        override fun handle(data: Map<String, String>) {
        }
    }
}
