/*
 * Lets events through only for logged-in users; otherwise it starts login and refresh on the
 * activity and drops the event.
 */
package app.reader.listener2

import com.zalratec.view.ReaderActivity
import io.reactivex.functions.Predicate

class LoadedStateFilter(private val activity: ReaderActivity) : Predicate<Unit> {
    override fun test(result: Unit): Boolean {
        return if (activity.viewModel.isLoggedIn()) {
            true
        } else {
            activity.loginAndRefresh()
            false
        }
    }
}
