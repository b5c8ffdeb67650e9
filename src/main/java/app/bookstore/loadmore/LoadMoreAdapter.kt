package app.bookstore.loadmore

/**
 * Switches the footer of the wrapped list between loading, the end of the list and a failed load.
 */
class LoadMoreAdapter(val host: ActionHost) {

    fun setShowNoMoreEnabled(enabled: Boolean) {
        host.showNoMore = enabled
        host.loading = false
        host.notifyItemChanged(host.itemCount - 1)
    }

    fun setLoadFailed(failed: Boolean) {
        host.loadFailed = failed
        host.loading = false
        host.notifyItemChanged(host.itemCount - 1)
    }
}
