package app.reader.listener2

import com.zalratec.view.ReaderActivity
import i.b.d.g_2

class LoadedStateFilter(private val activity: ReaderActivity) : g_2<Unit> {
    /**
     * A logged-out user starts login and refresh, and the item is dropped.
     */
    override fun test(result: Unit): Boolean {
        return if (activity.viewModel.isLoggedIn()) {
            true
        } else {
            activity.loginAndRefresh()
            false
        }
    }
}
