package app.novel.detail.binding

/**
 * Sends each message string to activity.showMessage.
 */
internal class ShowMessageFunction(private val activity: NovelDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showMessage(message)
    }
}
